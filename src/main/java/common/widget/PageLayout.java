/*
 * A FrameLayout whose close call only forwards to the callback given at construction; the callback
 * decides what closing means.
 */
package common.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class PageLayout extends FrameLayout {
	private PageCallback callback;

	public PageLayout(Context context, PageCallback callback){
		super(context);
		this.callback = callback;
	}
	public void close(){
		callback.onPageClose();
	}
}
