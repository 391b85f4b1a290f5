/*
 * Hosts the browser WebPage below the status bar and is where links from AcyIntent end up.
 * onCreate publishes this activity in AppState.mainActivity, binds SerMain, builds the views,
 * loads any URI from its launch intent and registers for the "cl_open_url" broadcast; onDestroy
 * undoes each of these. Back presses go to the page first, and the activity closes only on a
 * second unhandled press within two seconds.
 */
package com.zalradex.downloader.primary;

import common.AppLog;
import common.DownloadListener;
import common.EventCenter;
import common.Toaster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.downloader.browser.R;
import com.zalradex.downloader.core.ScreenConfig;
import com.zalradex.downloader.ui.WebPage;

public class AcyMain extends Activity {
	WebPage webPage;
	FrameLayout tabLayout;
	FrameLayout rootLayout;
	boolean isActive = true;
	private int statusBarHeight;

	private ServiceConnection serviceConnection = new MainServiceConnection(this);
	private BroadcastReceiver openUrlReceiver = new OpenUrlReceiver(this);
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		if(handleBackPress()) {
			super.onBackPressed();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// With rotation disabled, the layout set in initViews is kept unchanged.
		if(ScreenConfig.getInstance().isRotationEnabled() == false){
			return;
		}
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			// Landscape drops the top margin so the page fills the screen; portrait restores the
			// statusBarHeight margin that initViews uses.
			webPage.setLayoutParams(AppLog.frameMarginParams(-1, -1, Gravity.FILL, 0, 0, 0, 0));
			webPage.setLandscape(true);
		}
		else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			webPage.setLayoutParams(AppLog.frameMarginParams(-1, -1, Gravity.FILL, 0, statusBarHeight, 0, 0));
			webPage.setLandscape(false);
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first, so that from now until onDestroy AcyIntent sends links as broadcasts instead
		// of starting another AcyMain.
		AppState.mainActivity = this;
		bindService(new Intent(this,SerMain.class), serviceConnection, BIND_AUTO_CREATE);

		// Measured before initViews, which uses it as the page's top margin.
		statusBarHeight = AppLog.getStatusBarHeight(getWindow());
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.bg_main_title));
		setContentView(rootLayout);

		/**初始化view*/
		initViews();

		Intent intent = getIntent();
		if(intent.getData() != null){
			webPage.loadUrl(intent.getData().toString());
		}
		registerReceiver(openUrlReceiver, new IntentFilter("cl_open_url"));
    }

	private void initViews(){
		/**网页控件*/
		webPage = new WebPage(this);
		webPage.setLayoutParams(AppLog.frameMarginParams(-1,-1, Gravity.FILL, 0, statusBarHeight, 0, 0));
		rootLayout.addView(webPage);

		/**窗口控件(tab)*/
		tabLayout = new FrameLayout(this);
		tabLayout.setLayoutParams(AppLog.frameParams(-1,-1, Gravity.FILL));

		// listener is set by a field initializer during construction, so it already exists here
		// even though it is declared at the end of the class. The same object must be passed to
		// unregister in onDestroy.
		EventCenter.getInstance().register("group_web_video", listener, new int[]{
				30001,30002});
	}

	/**
	 * Returns true only when the page did not consume Back and the previous unhandled press was
	 * under 2000 ms ago. Example: a press at t=10000 shows the exit toast and stores 10000; a
	 * press at 11500 gives 1500 < 2000 and lets the activity close, while a press at 12500 shows
	 * the toast again.
	 */
	private boolean handleBackPress(){
		if(webPage.handleBack() == false) {
			long time = System.currentTimeMillis();
			if(time - lastBackPressTime < 2000){
				return true;
			}
			else{
				Toaster.show(AcyMain.this, getResources().getString(R.string.tip_exit), false);
				lastBackPressTime = time;
			}
		}
		return false;
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        Toaster.clear();
        webPage.destroy();
		EventCenter.getInstance().unregister("group_web_video", listener);

		// Cleared so that later links start a fresh AcyMain instead of broadcasting to this
		// destroyed one.
		AppState.mainActivity = null;
		unregisterReceiver(openUrlReceiver);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.onPause(this);
		StatsReporter.onPageEnd("mainly");

		webPage.pause();
		isActive = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.onResume(this);
		StatsReporter.onPageStart("mainly");

        webPage.resume();

		isActive = true;
    }

	private DownloadListener listener = new WebVideoListener(this);
}
