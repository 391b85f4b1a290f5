/*
 * A Switch that reports real state changes to a SwitchListener, both from user toggles and from
 * code, because both go through setChecked.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
	private SwitchListener listener;

	public SwitchButton(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public void setCheckListener(SwitchListener listener){
		this.listener = listener;
	}
	@Override
	public void setChecked(boolean checked){
		// Compared before the super call, because isChecked already holds the new value
		// afterwards; setting the same state again reports nothing.
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		if(changed && listener != null){
			listener.onCheckChanged(checked);
		}
	}
}
