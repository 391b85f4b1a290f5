/*
 * Binds the player to the video surface. The first surface sets the data source and starts
 * asynchronous preparation, and later surfaces restore the position and playing state that were
 * saved when the previous one was destroyed.
 */
package com.zalradex.downloader.primary;

import android.view.SurfaceHolder;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private LookVideo owner;
	/**
	 * Set on the first surface, so the data source is set only once even when the surface is
	 * created again.
	 */
	private boolean dataSourceSet;

	public VideoSurfaceCallback(LookVideo owner){
		this.owner = owner;
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		owner.player.setDisplay(holder);
		if(!dataSourceSet){
			dataSourceSet = true;
			try{
				owner.player.setDataSource(owner.videoPath);
				owner.player.prepareAsync();
			}
			catch(Exception e){
				owner.errorListener.onError(owner.player, 0, 0);
			}
		}
		else{
			owner.player.seekTo(owner.position);
			if(owner.wasPlaying){
				owner.player.start();
				owner.handler.sendEmptyMessage(LookVideo.msgVideoPlaying);
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only a prepared player has a position worth saving.
		if(owner.isPrepared){
			owner.position = owner.player.getCurrentPosition();
			owner.wasPlaying = owner.player.isPlaying();
			if(owner.wasPlaying){
				owner.player.pause();
				owner.handler.sendEmptyMessage(LookVideo.msgVideoPaused);
			}
		}
	}
}
