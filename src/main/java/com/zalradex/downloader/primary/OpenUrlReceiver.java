/*
 * Loads the URL carried in a broadcast's "url" extra into the owner activity's web page.
 */
package com.zalradex.downloader.primary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenUrlReceiver extends BroadcastReceiver {
	private AcyMain owner;

	public OpenUrlReceiver(AcyMain owner){
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.webPage.loadUrl(intent.getStringExtra("url"));
	}
}
