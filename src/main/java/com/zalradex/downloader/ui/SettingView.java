/*
 * Builds the settings page: a title bar with a back icon, then a row with a switch for rotating
 * with the screen. The switch starts from ScreenConfig's saved value and reports each change to
 * the listener under the "rotation" key, which SettingViewListener saves. Back closes the page,
 * and the page callback then finishes the activity.
 */
package com.zalradex.downloader.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.downloader.browser.R;
import com.zalradex.downloader.core.ScreenConfig;
import com.zalradex.downloader.widget.IconButton;

import common.AppLog;
import common.SettingListener;
import common.ViewFactory;
import common.widget.PageLayout;
import common.widget.SwitchButton;
import common.widget.SwitchListener;

public class SettingView extends LinearLayout implements View.OnClickListener, SwitchListener {
	private PageLayout page;
	private SettingListener listener;

	public SettingView(Activity activity, PageLayout page, SettingListener listener){
		super(activity);
		this.page = page;
		this.listener = listener;
		setOrientation(VERTICAL);
		addTitleBar(this, activity.getString(R.string.settings), this);

		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(AppLog.dpToPx(15.0f), 0, AppLog.dpToPx(15.0f), 0);
		// A width of 0 with weight 1 lets the label take all the space the switch leaves.
		row.addView(ViewFactory.createTextView(activity, AppLog.weightedParams(0, -2, 1.0f),
				activity.getString(R.string.rotate_with_screen), 0xffffffff, 16.0f, null));
		SwitchButton rotation = new SwitchButton(activity, null);
		rotation.setChecked(ScreenConfig.getInstance().isRotationEnabled());
		rotation.setCheckListener(this);
		row.addView(rotation);
		addView(row);
	}
	/**
	 * Shared with StorageView: adds a 45 dp bar with the back icon on the left and the title
	 * centered, then a 2-pixel divider; back is the icon's click listener.
	 */
	static void addTitleBar(LinearLayout view, String title, View.OnClickListener back){
		FrameLayout titleLayout = ViewFactory.createFrameLayout(view.getContext(),
				AppLog.linearParams(-1, AppLog.dpToPx(45.0f)), 0, null);
		titleLayout.addView(new IconButton(view.getContext(), back), AppLog.frameParams(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		titleLayout.addView(ViewFactory.createTextView(view.getContext(),
				AppLog.frameParams(-2, -2, Gravity.CENTER), title, 0xffd0d0d0, 18.0f, null));
		view.addView(titleLayout);
		view.addView(ViewFactory.createLine(view.getContext(), AppLog.linearParams(-1, 2), 0xff444444));
	}
	@Override
	public void onClick(View view){
		page.close();
	}
	@Override
	public void onCheckChanged(boolean checked){
		listener.onSettingChanged("rotation", checked);
	}
}
