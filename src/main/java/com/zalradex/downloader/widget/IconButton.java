/*
 * Shows the icon_back image centered in at least 45 by 45 dp and calls the given listener on
 * click.
 */
package com.zalradex.downloader.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.downloader.browser.R;

import common.AppLog;

public class IconButton extends ImageView {
	public IconButton(Context context, View.OnClickListener listener){
		super(context);
		setImageResource(R.mipmap.icon_back);
		setScaleType(ScaleType.CENTER);
		setMinimumWidth(AppLog.dpToPx(45.0f));
		setMinimumHeight(AppLog.dpToPx(45.0f));
		setOnClickListener(listener);
	}
}
