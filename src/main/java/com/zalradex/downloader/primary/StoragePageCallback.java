/*
 * Finishes the storage activity when its page reports being closed.
 */
package com.zalradex.downloader.primary;

import common.widget.PageCallback;

public class StoragePageCallback implements PageCallback {
	private AcyStorage owner;

	public StoragePageCallback(AcyStorage owner){
		this.owner = owner;
	}
	@Override
	public void onPageClose() {
		owner.finish();
	}
}
