/*
 * Refreshes the owner's Wi-Fi state on the main thread and posts itself again, so once message
 * 1000 is sent the refresh repeats every second.
 */
package com.zalradex.downloader.primary;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WifiShareHandler extends Handler {
	private AcyWifiShare owner;

	public WifiShareHandler(AcyWifiShare owner){
		super(Looper.getMainLooper());
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1000){
			owner.refreshWifiState();
			sendEmptyMessageDelayed(1000, 1000);
		}
	}
}
