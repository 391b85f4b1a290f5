/*
 * Toggles the owner's player on click and asks the video handler to switch the play button icon;
 * clicks are ignored until the player is prepared.
 */
package com.zalradex.downloader.primary;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
	private LookVideo owner;

	public PlayClickListener(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		if(!owner.isPrepared){
			return;
		}
		if(owner.player.isPlaying()){
			owner.player.pause();
			owner.handler.sendEmptyMessage(LookVideo.msgVideoPaused);
		}
		else{
			owner.player.start();
			owner.handler.sendEmptyMessage(LookVideo.msgVideoPlaying);
		}
	}
}
