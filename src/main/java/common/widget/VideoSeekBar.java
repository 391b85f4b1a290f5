/*
 * A SeekBar that reports a position only when the user releases the thumb, not on every progress
 * change, so the player seeks once per drag.
 */
package common.widget;

import android.content.Context;
import android.widget.SeekBar;

public class VideoSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	private SeekListener listener;

	public VideoSeekBar(Context context, SeekListener listener){
		super(context);
		this.listener = listener;
		setOnSeekBarChangeListener(this);
	}
	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser){
	}
	@Override
	public void onStartTrackingTouch(SeekBar bar){
	}
	@Override
	public void onStopTrackingTouch(SeekBar bar){
		// Progress is read at release, so a value set in code just before this call is the one
		// reported.
		listener.onSeek(getProgress());
	}
}
