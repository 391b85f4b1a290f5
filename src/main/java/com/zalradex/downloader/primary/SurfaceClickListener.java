/*
 * A tap on the video surface hides the bars if the top bar is showing and shows them otherwise,
 * through the video handler.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class SurfaceClickListener implements View.OnClickListener {
	private LookVideo owner;

	public SurfaceClickListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.handler.sendEmptyMessage(owner.topBar.getVisibility() == View.VISIBLE ? LookVideo.msgHideControls : LookVideo.msgShowControls);
	}
}
