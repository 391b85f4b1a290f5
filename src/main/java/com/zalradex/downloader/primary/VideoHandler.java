package com.zalradex.downloader.primary;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;

import com.downloader.browser.R;

import common.AppLog;

/**
 * LookVideo's messages: 1001 video ready, 1002/1003 buffering start/end, 1004 hide controls,
 * 1005 show controls, 1006 progress update, 1007 seek, 1010 playing, 1011 hide bars, 1012 paused.
 */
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
		case 1001:
			owner.surfaceView = new SurfaceView(owner.context);
			owner.rootLayout.addView(owner.surfaceView, 0, AppLog.frameParams(-1, -1, Gravity.CENTER));
			owner.surfaceView.getHolder().addCallback(owner.surfaceCallback);
			break;
		case 1002:
			removeMessages(1006);
			break;
		case 1003:
			sendEmptyMessage(1006);
			break;
		case 1004:
		case 1011:
			setBarsVisibility(View.GONE);
			break;
		case 1005:
			setBarsVisibility(View.VISIBLE);
			removeMessages(1004);
			sendEmptyMessageDelayed(1004, 5000);
			break;
		case 1006:
			removeMessages(1006);
			if(owner.player != null && owner.isPrepared){
				int position = owner.player.getCurrentPosition();
				owner.currentTimeText.setText(owner.formatTime(position));
				owner.seekBar.setProgress(position);
				if(owner.player.isPlaying()){
					sendEmptyMessageDelayed(1006, 1000);
				}
			}
			break;
		case 1007:
			owner.player.seekTo(msg.arg1);
			break;
		case 1010:
			owner.playButton.setBackgroundResource(R.mipmap.icon_music_pause);
			sendEmptyMessage(1006);
			break;
		case 1012:
			owner.playButton.setBackgroundResource(R.mipmap.icon_music_play);
			break;
		}
	}
}
