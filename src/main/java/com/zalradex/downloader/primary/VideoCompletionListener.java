/*
 * When the video ends, has the handler set the play icon back.
 */
package com.zalradex.downloader.primary;

import android.media.MediaPlayer;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private LookVideo owner;

	public VideoCompletionListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onCompletion(MediaPlayer player) {
		owner.handler.sendEmptyMessage(LookVideo.msgVideoPaused);
	}
}
