/*
 * Flips the wifi helper's started flag on each click and makes the screen follow it: the hint and
 * address show only while started, and the button swaps its text and background between start and
 * stop.
 */
package com.zalradex.downloader.primary;

import android.view.View;

import com.downloader.browser.R;

public class StartClickListener implements View.OnClickListener {
	private AcyWifiShare owner;

	public StartClickListener(AcyWifiShare owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		boolean started = !owner.wifiHelper.started;
		owner.wifiHelper.started = started;
		int visibility = started ? View.VISIBLE : View.GONE;
		owner.pcInputHint.setVisibility(visibility);
		owner.addressText.setVisibility(visibility);
		if(started){
			owner.address = owner.addressText.getText().toString();
		}
		owner.startButton.setText(owner.resString(started ? R.string.tip_web_service_stop : R.string.tip_web_service_start));
		owner.startButton.setBackground(started ? owner.stopDrawable : owner.startDrawable);
	}
}
