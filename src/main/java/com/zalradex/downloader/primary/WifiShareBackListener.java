/*
 * Closes the Wi-Fi share screen on click.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class WifiShareBackListener implements View.OnClickListener {
	private AcyWifiShare owner;

	public WifiShareBackListener(AcyWifiShare owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
