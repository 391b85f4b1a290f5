/*
 * A bound service that runs downloads one at a time on its own "download" handler thread. download
 * queues a URL, and handleMessage copies it into AppState.downloadDir and reports the saved file,
 * or null on failure, as event 30002. The binder hands this service instance straight to the
 * client.
 */
package com.zalradex.downloader.primary;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import common.AppLog;
import common.EventCenter;

public class SerMain extends Service implements Handler.Callback {
	private Handler worker;

	static class MainBinder extends Binder {
		SerMain service;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("download");
		thread.start();
		worker = new Handler(thread.getLooper(), this);
	}
	@Override
	public IBinder onBind(Intent intent) {
		MainBinder binder = new MainBinder();
		binder.service = this;
		return binder;
	}
	public void download(String url){
		worker.obtainMessage(0, url).sendToTarget();
	}
	@Override
	public boolean handleMessage(Message msg) {
		String url = (String) msg.obj;
		File file = null;
		try(InputStream in = new URL(url).openStream()){
			// The name is the URL's last path segment, so a later download with the same name
			// replaces the earlier file.
			file = new File(AppState.downloadDir, Uri.parse(url).getLastPathSegment());
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch(Exception e){
			AppLog.log("download failed: " + url + " " + e);
			file = null;
		}
		EventCenter.getInstance().send(30002, file);
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		worker.getLooper().quit();
	}
}
