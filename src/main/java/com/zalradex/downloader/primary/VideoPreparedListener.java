/*
 * Once the player is prepared, marks it ready, sets the seek bar and total time to the duration in
 * milliseconds, starts playback and fits the video size.
 */
package com.zalradex.downloader.primary;

import android.media.MediaPlayer;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private LookVideo owner;

	public VideoPreparedListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onPrepared(MediaPlayer player) {
		owner.isPrepared = true;
		int duration = player.getDuration();
		owner.seekBar.setMax(duration);
		owner.totalTimeText.setText(owner.formatTime(duration));
		player.start();
		owner.adjustVideoSize();
	}
}
