/*
 * Only logs the owner when the Wi-Fi share service binds and unbinds; the binder itself is not
 * kept.
 */
package com.zalradex.downloader.primary;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import common.AppLog;

public class WifiShareServiceConnection implements ServiceConnection {
	private AcyWifiShare owner;

	public WifiShareServiceConnection(AcyWifiShare owner){
		this.owner = owner;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		AppLog.log(owner + " bound");
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		AppLog.log(owner + " unbound");
	}
}
