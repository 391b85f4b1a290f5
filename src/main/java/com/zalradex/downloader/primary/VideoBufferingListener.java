/*
 * Shows buffered progress as the seek bar's secondary progress, scaled from a percentage to the
 * bar's maximum; for example, 40% of 200000 is 80000.
 */
package com.zalradex.downloader.primary;

import android.media.MediaPlayer;

public class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	private LookVideo owner;

	public VideoBufferingListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		owner.seekBar.setSecondaryProgress(owner.seekBar.getMax() * percent / 100);
	}
}
