/*
 * Turns a click on its view into a toggle of the owner activity's password switch.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class PasswordClickListener implements View.OnClickListener {
	private AcyWifiShare owner;

	public PasswordClickListener(AcyWifiShare owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.passwordSwitch.toggle();
	}
}
