/*
 * Runs once per process, before any activity: it enables LibConfig, then initializes AppLog and
 * AppState with the application context.
 */
package com.zalradex.downloader.primary;

import android.app.Application;

import common.AppLog;

public class Mainly extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		com.support.core.LibConfig.setEnabled(true);
		AppLog.init(getApplicationContext());
		AppState.init(getApplicationContext());
	}
}
