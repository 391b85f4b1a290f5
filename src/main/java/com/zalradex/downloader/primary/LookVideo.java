/*
 * Plays a local video file full screen. A top bar shows the file's name, and a bottom bar holds a
 * play button, the elapsed time, a seek bar and the total time. onCreate reads the "name" and
 * "path" extras. If the file exists, it builds the views and the MediaPlayer, then posts
 * msgVideoReady at once and msgHideBars after five seconds; otherwise it shows a toast and
 * finishes. Player events and clicks go to listener objects built with this activity.
 */
package com.zalradex.downloader.primary;

import common.Toaster;
import common.ViewFactory;
import common.AppLog;
import common.widget.SeekListener;
import common.widget.VideoSeekBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.downloader.browser.R;
import com.zalradex.downloader.widget.IconButton;

import java.io.File;

public class LookVideo extends Activity {
	Context context;

	FrameLayout rootLayout;
	SurfaceView surfaceView;
	//上方控制条
	FrameLayout topBar;
	private String videoName;
	//底部控制条
	LinearLayout bottomBar;
	ImageView playButton;
	TextView currentTimeText;
	VideoSeekBar seekBar;
	TextView totalTimeText;
	String videoPath;
	MediaPlayer player;
	int lastPosition;
	//初始化view
	private void initViews(){
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.BLACK);
		// Making the black root clickable lets a tap anywhere outside the bars reach
		// surfaceClickListener.
		rootLayout.setClickable(true);
		rootLayout.setOnClickListener(surfaceClickListener);
        setContentView(rootLayout);
        
		// Only created here and given its listeners; this method sets no data source on it.
		player = new MediaPlayer();
		player.setOnCompletionListener(completionListener);
		player.setOnErrorListener(errorListener);
		player.setOnPreparedListener(preparedListener);
        player.setOnBufferingUpdateListener(bufferingListener);
		player.setOnInfoListener(infoListener);


		//创建播放控制条
		topBar = ViewFactory.createFrameLayout(context,
				AppLog.frameParams(-1,AppLog.dpToPx(38.0f),Gravity.TOP),
				0x66000000,null);
        rootLayout.addView(topBar);
        topBar.addView(new IconButton(context, new VideoBackListener(this)),AppLog.frameParams(-2, -2,Gravity.LEFT | Gravity.CENTER_VERTICAL));
        topBar.addView(ViewFactory.createTextView(context,
				AppLog.frameMarginParams(-2, -2, Gravity.CENTER, AppLog.dpToPx(80.0f), 0, AppLog.dpToPx(60.0f),0),
				videoName,0xffd0d0d0,12.0f,null));

		bottomBar = ViewFactory.createLinearLayout(context,
				AppLog.frameParams(-1, -2,Gravity.BOTTOM),
				0, null);
		bottomBar.setBackgroundColor(0x88000000);
        bottomBar.setPadding(AppLog.dpToPx(8.0f), AppLog.dpToPx(4.0f),
        		AppLog.dpToPx(8.0f), AppLog.dpToPx(4.0f));
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(bottomBar);

        playButton = ViewFactory.createImageView(context,
				AppLog.linearParams(AppLog.dpToPx(26.0f), AppLog.dpToPx(26.0f)),
				null, playClickListener);
        playButton.setBackgroundResource(R.mipmap.icon_music_play);
        bottomBar.addView(playButton);

        //当前播放进度
		currentTimeText = new TextView(context);
		currentTimeText.setLayoutParams(
				AppLog.linearMarginParams(-2, -2, AppLog.dpToPx(8.0f), 0, AppLog.dpToPx(8.0f), 0));
		currentTimeText.setTextColor(0xffffffff);
		currentTimeText.setTextSize(14.0f);
		// formatTime(0) yields "00:00", so both time labels start there until real positions are
		// known.
		currentTimeText.setText(formatTime(0));
		
		bottomBar.addView(currentTimeText);
		//seek条
		seekBar = new VideoSeekBar(context, seekListener);
		seekBar.setLayoutParams(AppLog.weightedParams(-2, -1, 1.0f));
		seekBar.setClickable(false);
		bottomBar.addView(seekBar);
		//总时间
		totalTimeText = new TextView(context);
		totalTimeText.setLayoutParams(
				AppLog.linearMarginParams(-2, -2, AppLog.dpToPx(8.0f), 0, AppLog.dpToPx(8.0f), 0));
		totalTimeText.setTextColor(0xffffffff);
		totalTimeText.setTextSize(14.0f);
		totalTimeText.setText(formatTime(0));
		
		bottomBar.addView(totalTimeText);
	}
	//控制逻辑监听接口
	private SeekListener seekListener = new VideoSeekListener(this);
	private View.OnClickListener playClickListener = new PlayClickListener(this);
	MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	MediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);
	MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);
	MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);
	MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(this);
	private View.OnClickListener surfaceClickListener = new SurfaceClickListener(this);
    /**
     * Message codes for handler; they must stay distinct because they all go through one Handler.
     */
    static final int msgVideoReady = 1001;
    static final int msgBufferingStart = 1002;
    static final int msgBufferingEnd = 1003;
    static final int msgHideControls = 1004;
    static final int msgShowControls = 1005;
    static final int msgProgressUpdate = 1006;
    static final int msgSeekUpdate = 1007;
    static final int msgVideoPlaying = 1010;
	static final int msgHideBars = 1011;
	static final int msgVideoPaused = 1012;
	Handler handler = new VideoHandler(this);

	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);

    
	//调解video的大小
	final void adjustVideoSize(){
		if(player != null){
			float vw,vh;
			vw = player.getVideoWidth();
			vh = player.getVideoHeight();
			// Both sizes read 0 until the player knows the video size. Returning here also keeps
			// max from being 0, which would make the divisions below produce NaN.
			if(vw == 0 || vh == 0){
				return;
			}
			float dw,dh;
			dw = AppLog.getScreenWidth(context);
			dh = AppLog.getScreenHeight(context);
			float max = Math.max(vw / dw, vh / dh);
			vw = vw / max;
			vh = vh / max;
			surfaceView.setLayoutParams(AppLog.frameParams((int)vw, (int)vh, Gravity.CENTER));
			if(isPrepared){
				handler.sendEmptyMessage(msgVideoPlaying);
			}
			else{
				handler.sendEmptyMessage(msgVideoPaused);
			}
		}
	}
	boolean isPrepared;
	boolean wasPlaying;
	boolean isLooping;
	int position;
	//停止播放视频
	final void stopPlayback(){
		// Releases the player and detaches the surface before closing; finish runs even when there
		// is no player.
		if(player != null){
			player.release();
			rootLayout.removeView(surfaceView);
		}
		finish();
	}

//生命周期
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Screen width and height swap on rotation, so the video is fitted again.
		adjustVideoSize();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Window window = getWindow();
		// Keeps the display on while this window is visible.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		videoName = getIntent().getStringExtra("name");
		videoPath = getIntent().getStringExtra("path");
		File file = new File(videoPath);
		// A missing file ends the activity before any view or player is created, so player stays
		// null for onPause and onDestroy.
		if(file.exists() == false){
			Toaster.show(context,
					context.getResources().getString(R.string.tip_file_not_exists2),
					true);
			finish();
		}
		else{
			initViews();
			handler.sendEmptyMessage(msgVideoReady);
			handler.sendEmptyMessageDelayed(msgHideBars, 5000);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(msgHideControls);
		if(player != null){
			// Nulled so that later null checks in this class skip the released player.
			player.release();
			player = null;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(player != null && player.isPlaying()){
			// Reuses the play button's click handler, passing null because no view was tapped.
			playClickListener.onClick(null);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		adjustVideoSize();
	}
	//格式化时间
	final String formatTime(int position){
		StringBuffer buffer = new StringBuffer();
        int hour = position / (1000 * 60 * 60);
        if(hour > 0){
        	buffer.append(hour);
        	buffer.append(':');
        }
        // Minutes within the current hour, so 3725000 ms gives 2, not 62.
        int min = position % (1000 * 60 * 60) / (1000 * 60);
        if(min < 10){
        	buffer.append(0);
        	buffer.append(min);
        	buffer.append(':');
        }
        else{
        	buffer.append(min);
        	buffer.append(':');
        }
        int sec = position % (1000 * 60) / 1000;
        if(sec < 10){
        	buffer.append(0);
        	buffer.append(sec);
        }
        else{
        	buffer.append(sec);
        }
		return buffer.toString();
	}
}
