/*
 * On any player error, shows a long toast, marks the video unprepared and stops playback;
 * returning true tells MediaPlayer the error was handled.
 */
package com.zalradex.downloader.primary;

import android.media.MediaPlayer;

import com.downloader.browser.R;

import common.Toaster;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private LookVideo owner;

	public VideoErrorListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		Toaster.show(owner, owner.getString(R.string.tip_cannot_play), true);
		owner.isPrepared = false;
		owner.stopPlayback();
		return true;
	}
}
