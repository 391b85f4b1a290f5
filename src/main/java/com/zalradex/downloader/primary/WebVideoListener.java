/*
 * Handles two events. Event 30001 from WebPage carries a video URL, which goes to the main service
 * while the activity is active and the service is bound. Event 30002 from SerMain carries the
 * saved file, or null, which becomes a saved or failed toast.
 */
package com.zalradex.downloader.primary;

import android.net.Uri;

import com.downloader.browser.R;

import java.io.File;

import common.DownloadListener;
import common.Toaster;

public class WebVideoListener implements DownloadListener {
	private AcyMain owner;

	public WebVideoListener(AcyMain owner){
		this.owner = owner;
	}
	@Override
	public void onEvent(int id, Object data) {
		if(id == 30001 && owner.isActive && AppState.mainService != null){
			AppState.mainService.download((String) data);
			Toaster.show(owner, owner.getString(R.string.tip_downloading, Uri.parse((String) data).getLastPathSegment()), false);
		}
		else if(id == 30002){
			Toaster.show(owner, data == null ? owner.getString(R.string.tip_download_failed)
					: owner.getString(R.string.tip_saved, ((File) data).getName()), false);
		}
	}
}
