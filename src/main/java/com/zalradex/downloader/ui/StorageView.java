/*
 * Lists the download folder's file names, sorted, under a title bar. Tapping a name sends the
 * matching File to the listener under the "open" key, and back closes the page.
 */
package com.zalradex.downloader.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.downloader.browser.R;
import com.zalradex.downloader.primary.AppState;

import java.io.File;
import java.util.Arrays;

import common.SettingListener;
import common.widget.PageLayout;

public class StorageView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private PageLayout page;
	private SettingListener listener;
	/**
	 * Kept in the adapter's order, so a click position indexes the right name.
	 */
	private String[] names;

	public StorageView(Activity activity, PageLayout page, SettingListener listener){
		super(activity);
		this.page = page;
		this.listener = listener;
		setOrientation(VERTICAL);
		SettingView.addTitleBar(this, activity.getString(R.string.storage), this);

		// The folder is read once, at construction, so files saved later appear only when the view
		// is built again.
		names = AppState.downloadDir.list();
		Arrays.sort(names);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		addView(list);
	}
	@Override
	public void onClick(View view){
		page.close();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		listener.onSettingChanged("open", new File(AppState.downloadDir, names[position]));
	}
}
