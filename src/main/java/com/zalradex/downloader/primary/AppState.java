/*
 * Static links shared across the app: the main activity, the bound download service and the
 * download folder that init creates.
 */
package com.zalradex.downloader.primary;

import android.content.Context;

import java.io.File;

public class AppState {
	public static AcyMain mainActivity;
	public static SerMain mainService;
	public static File downloadDir;

	public static void init(Context context){
		downloadDir = new File(context.getFilesDir(), "download");
		downloadDir.mkdirs();
	}
}
