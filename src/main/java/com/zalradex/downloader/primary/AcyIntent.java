/*
 * Takes an incoming link, hands it to AcyMain and then finishes at once. If no AcyMain is alive
 * (AppState.mainActivity is null), it starts one with the URI as intent data, and AcyMain loads
 * that URI in its onCreate. Otherwise it brings the existing task to the front and sends a
 * "cl_open_url" broadcast with the URL string, which AcyMain has registered to receive.
 */
package com.zalradex.downloader.primary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import common.AppLog;

public class AcyIntent extends Activity {

	private void openUrl(Uri uri){
		AppLog.log("open url:" + uri.toString());
		if(AppState.mainActivity == null){
			Intent intent = new Intent(AcyIntent.this,AcyMain.class);
			intent.setData(uri);
			startActivity(intent);
		}
		else{
			Intent intent = new Intent(AcyIntent.this,AcyMain.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);

			startActivity(intent);

			Intent broadcastIntent = new Intent("cl_open_url");
			broadcastIntent.putExtra("url", uri.toString());
			sendBroadcast(broadcastIntent);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
		// An intent without data opens nothing, but the activity still finishes below.
		if(intent.getData() != null){
			openUrl(intent.getData());
		}
        finish();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        AppLog.log("on new intent");
    }
}
