/*
 * Publishes the bound download service in AppState so classes such as WebVideoListener can reach
 * it, and clears it when the connection drops.
 */
package com.zalradex.downloader.primary;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MainServiceConnection implements ServiceConnection {
	private AcyMain owner;

	public MainServiceConnection(AcyMain owner){
		this.owner = owner;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Any binder other than a MainBinder leaves the service null.
		AppState.mainService = service instanceof SerMain.MainBinder ? ((SerMain.MainBinder) service).service : null;
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		AppState.mainService = null;
	}
}
