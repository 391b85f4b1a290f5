package com.zalradex.downloader.primary;

import android.content.Context;
import android.os.SystemClock;

import common.AppLog;

/**
 * Stand-in for the analytics service: it only logs the page shown and for how long.
 */
public class StatsReporter {
	private static long pageStart;

	public static void onResume(Context context){
		AppLog.log("resume " + context);
	}
	public static void onPause(Context context){
		AppLog.log("pause " + context);
	}
	public static void onPageStart(String page){
		pageStart = SystemClock.elapsedRealtime();
	}
	public static void onPageEnd(String page){
		AppLog.log(page + " shown " + (SystemClock.elapsedRealtime() - pageStart) + " ms");
	}
}
