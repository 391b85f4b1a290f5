/*
 * Saves the "rotation" setting from the settings view into ScreenConfig and ignores every other
 * key.
 */
package com.zalradex.downloader.primary;

import com.zalradex.downloader.core.ScreenConfig;

import common.SettingListener;

public class SettingViewListener implements SettingListener {
	private AcySetting owner;

	public SettingViewListener(AcySetting owner){
		this.owner = owner;
	}
	@Override
	public void onSettingChanged(String key, Object value) {
		if(key.equals("rotation")){
			ScreenConfig.getInstance().setRotationEnabled((Boolean) value);
		}
	}
}
