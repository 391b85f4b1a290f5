/*
 * Closes the picture viewer when its view is clicked.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class PictureEventListener implements View.OnClickListener {
	private LookPicture owner;

	public PictureEventListener(LookPicture owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
