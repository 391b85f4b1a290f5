/*
 * Keeps the owner's password state in step with its switch: on, a fresh random four-digit password
 * goes into the wifi helper and is shown; off, it is cleared.
 */
package com.zalradex.downloader.primary;

import com.downloader.browser.R;

import java.security.SecureRandom;

import common.widget.SwitchListener;

public class PasswordSwitchListener implements SwitchListener {
	private AcyWifiShare owner;

	public PasswordSwitchListener(AcyWifiShare owner){
		this.owner = owner;
	}
	@Override
	public void onCheckChanged(boolean checked) {
		owner.passwordRequired = checked;
		if(checked){
			// %04d pads to four digits, so 7 becomes "0007", and any value from 0000 to 9999 can
			// come out.
			owner.wifiHelper.password = String.format("%04d", new SecureRandom().nextInt(10000));
			owner.passwordHint.setText(owner.getString(R.string.tip_web_access_pwd, owner.wifiHelper.password));
		}
		else{
			owner.wifiHelper.password = null;
			owner.passwordHint.setText(owner.resString(R.string.tip_web_not_has_access_pwd));
		}
	}
}
