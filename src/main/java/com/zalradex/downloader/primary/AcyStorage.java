/*
 * Builds the storage screen the same way as the settings screen: a PageLayout, padded by the
 * status bar height, holds a StorageView, and this activity is handed to StoragePageCallback and
 * StorageViewListener.
 */
package com.zalradex.downloader.primary;

import android.os.Bundle;

import com.downloader.browser.R;
import com.zalradex.downloader.ui.StorageView;

import common.AppLog;
import common.BaseActivity;
import common.SettingListener;
import common.widget.PageLayout;

public class AcyStorage extends BaseActivity {
	private PageLayout container;
	private StorageView storageView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		int statusBarHeight = AppLog.getStatusBarHeight(getWindow());
		container = new PageLayout(this,new StoragePageCallback(this));
		container.setBackgroundColor(getResources().getColor(R.color.bg_main));
		container.setPadding(0, statusBarHeight, 0, 0);
        setContentView(container);

        storageView = new StorageView(this, container, storageListener);
        container.addView(storageView);
    }
    
	/**
	 * Runs as a field initializer during construction, so onCreate never passes a null listener to
	 * StorageView.
	 */
	private SettingListener storageListener = new StorageViewListener(this);
	@Override
	protected void onResume() {
		super.onResume();
	}
}
