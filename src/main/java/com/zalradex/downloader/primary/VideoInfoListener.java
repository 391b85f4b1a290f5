/*
 * Forwards MediaPlayer's buffering start and end to the video handler, which pauses and resumes
 * the progress loop; returning false leaves the info unhandled here.
 */
package com.zalradex.downloader.primary;

import android.media.MediaPlayer;

public class VideoInfoListener implements MediaPlayer.OnInfoListener {
	private LookVideo owner;

	public VideoInfoListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START){
			owner.handler.sendEmptyMessage(LookVideo.msgBufferingStart);
		}
		else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
			owner.handler.sendEmptyMessage(LookVideo.msgBufferingEnd);
		}
		return false;
	}
}
