/*
 * Shows the settings screen: a PageLayout, padded by the status bar height, holds a SettingView,
 * and this activity is passed to both the page callback and the view's listener.
 */
package com.zalradex.downloader.primary;

import android.os.Bundle;

import com.downloader.browser.R;
import com.zalradex.downloader.ui.SettingView;

import common.AppLog;
import common.BaseActivity;
import common.SettingListener;
import common.widget.PageLayout;

public class AcySetting extends BaseActivity {
	private PageLayout container;
	private SettingView settingView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		int statusBarHeight = AppLog.getStatusBarHeight(getWindow());
		container = new PageLayout(this,new SettingPageCallback(this));
		container.setBackgroundColor(getResources().getColor(R.color.bg_main));
		container.setPadding(0, statusBarHeight, 0, 0);
        setContentView(container);
        
        settingView = new SettingView(this, container, settingListener);
        container.addView(settingView);
    }
    
	/**
	 * Set during construction, so it is already non-null when onCreate passes it to SettingView,
	 * although it is declared later.
	 */
	private SettingListener settingListener = new SettingViewListener(this);
}
