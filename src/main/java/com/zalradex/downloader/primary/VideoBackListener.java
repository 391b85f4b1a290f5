/*
 * Marks the video unprepared before stopping, so progress updates and play clicks leave the player
 * alone.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class VideoBackListener implements View.OnClickListener {
	private LookVideo owner;

	public VideoBackListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.isPrepared = false;
		owner.stopPlayback();
	}
}
