/*
 * Runs on the main looper and is where the video screen's views change: listeners post LookVideo's
 * message codes, and this switch updates the bars, play icon, seek bar and time text. Progress is
 * a loop that reschedules itself once a second while playing; buffering stops it, and the end of
 * buffering or the start of playback restarts it.
 */
package com.zalradex.downloader.primary;

import static com.zalradex.downloader.primary.LookVideo.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;

import com.downloader.browser.R;

import common.AppLog;

public class VideoHandler extends Handler {
	private LookVideo owner;

	public VideoHandler(LookVideo owner){
		super(Looper.getMainLooper());
		this.owner = owner;
	}
	private void setBarsVisibility(int visibility){
		owner.topBar.setVisibility(visibility);
		owner.bottomBar.setVisibility(visibility);
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// The surface is created only once the video is ready and is placed at index 0, under the
		// bars, where VideoSurfaceCallback then takes over.
		case msgVideoReady:
			owner.surfaceView = new SurfaceView(owner.context);
			owner.rootLayout.addView(owner.surfaceView, 0, AppLog.frameParams(-1, -1, Gravity.CENTER));
			owner.surfaceView.getHolder().addCallback(owner.surfaceCallback);
			break;
		case msgBufferingStart:
			removeMessages(msgProgressUpdate);
			break;
		case msgBufferingEnd:
			sendEmptyMessage(msgProgressUpdate);
			break;
		case msgHideControls:
		case msgHideBars:
			setBarsVisibility(View.GONE);
			break;
		case msgShowControls:
			setBarsVisibility(View.VISIBLE);
			// Any pending hide is dropped first, so each show restarts the five-second timer.
			removeMessages(msgHideControls);
			sendEmptyMessageDelayed(msgHideControls, 5000);
			break;
		case msgProgressUpdate:
			// Removing first keeps at most one update pending even if several were posted.
			removeMessages(msgProgressUpdate);
			if(owner.player != null && owner.isPrepared){
				int position = owner.player.getCurrentPosition();
				owner.currentTimeText.setText(owner.formatTime(position));
				owner.seekBar.setProgress(position);
				if(owner.player.isPlaying()){
					sendEmptyMessageDelayed(msgProgressUpdate, 1000);
				}
			}
			break;
		case msgSeekUpdate:
			owner.player.seekTo(msg.arg1);
			break;
		case msgVideoPlaying:
			owner.playButton.setBackgroundResource(R.mipmap.icon_music_pause);
			sendEmptyMessage(msgProgressUpdate);
			break;
		case msgVideoPaused:
			owner.playButton.setBackgroundResource(R.mipmap.icon_music_play);
			break;
		}
	}
}
