/*
 * Keeps one lazily created instance that reads and writes the rotation flag in the private
 * "screen" preferences, reached through AppLog's stored context.
 */
package com.zalradex.downloader.core;

import android.content.Context;
import android.content.SharedPreferences;

import common.AppLog;

public class ScreenConfig {
	private static ScreenConfig instance;

	public static synchronized ScreenConfig getInstance(){
		if(instance == null){
			instance = new ScreenConfig();
		}
		return instance;
	}
	private SharedPreferences preferences(){
		return AppLog.getContext().getSharedPreferences("screen", Context.MODE_PRIVATE);
	}
	public boolean isRotationEnabled(){
		// True until a value is first saved.
		return preferences().getBoolean("rotation", true);
	}
	public void setRotationEnabled(boolean enabled){
		preferences().edit().putBoolean("rotation", enabled).apply();
	}
}
