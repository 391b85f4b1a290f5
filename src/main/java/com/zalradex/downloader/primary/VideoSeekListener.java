/*
 * Passes a seek position to the video handler in arg1, so the seek runs on the main thread.
 */
package com.zalradex.downloader.primary;

import common.widget.SeekListener;

public class VideoSeekListener implements SeekListener {
	private LookVideo owner;

	public VideoSeekListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onSeek(int position) {
		owner.handler.obtainMessage(LookVideo.msgSeekUpdate, position, 0).sendToTarget();
	}
}
