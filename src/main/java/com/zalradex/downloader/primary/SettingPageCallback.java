/*
 * Finishes the settings activity when its page reports being closed.
 */
package com.zalradex.downloader.primary;

import common.widget.PageCallback;

public class SettingPageCallback implements PageCallback {
	private AcySetting owner;

	public SettingPageCallback(AcySetting owner){
		this.owner = owner;
	}
	@Override
	public void onPageClose() {
		owner.finish();
	}
}
