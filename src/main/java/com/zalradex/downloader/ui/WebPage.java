/*
 * Builds the browser screen: a WebView above a bottom bar that holds a URL field and buttons for
 * the settings, storage and Wi-Fi share activities. Typed addresses load in the WebView. A
 * download with a video MIME type is announced as event 30001 with its URL and is not saved here.
 * The hosting activity passes back presses, orientation and lifecycle calls through the public
 * methods.
 */
package com.zalradex.downloader.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.downloader.browser.R;
import com.zalradex.downloader.primary.AcySetting;
import com.zalradex.downloader.primary.AcyStorage;
import com.zalradex.downloader.primary.AcyWifiShare;

import common.AppLog;
import common.EventCenter;
import common.ViewFactory;

public class WebPage extends FrameLayout implements DownloadListener, View.OnClickListener, TextView.OnEditorActionListener {
	private Activity activity;
	private WebView webView;
	private LinearLayout bar;

	public WebPage(Activity activity){
		super(activity);
		this.activity = activity;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		addView(layout);

		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView and stops them from going
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(this);
		// A height of 0 with weight 1 gives the WebView all the height the 45 dp bar leaves.
		layout.addView(webView, AppLog.weightedParams(-1, 0, 1.0f));

		bar = ViewFactory.createLinearLayout(activity, AppLog.linearParams(-1, AppLog.dpToPx(45.0f)), 0xff303134, null);
		layout.addView(bar);
		EditText urlField = new EditText(activity);
		urlField.setSingleLine(true);
		urlField.setTextColor(0xffffffff);
		urlField.setImeOptions(EditorInfo.IME_ACTION_GO);
		urlField.setOnEditorActionListener(this);
		bar.addView(urlField, AppLog.weightedParams(0, -1, 1.0f));
		addButton(R.string.settings, AcySetting.class);
		addButton(R.string.storage, AcyStorage.class);
		addButton(R.string.wifi_share, AcyWifiShare.class);
	}
	private void addButton(int text, Class<?> screen){
		TextView button = ViewFactory.createTextView(activity,
				AppLog.linearParams(-2, -1), activity.getString(text), 0xffd0d0d0, 14.0f, this);
		button.setGravity(Gravity.CENTER);
		button.setPadding(AppLog.dpToPx(8.0f), 0, AppLog.dpToPx(8.0f), 0);
		// The tag holds the activity class, so one onClick can open whichever screen the button
		// stands for.
		button.setTag(screen);
		bar.addView(button);
	}
	@Override
	public void onClick(View view){
		activity.startActivity(new Intent(activity, (Class<?>) view.getTag()));
	}
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
		String url = view.getText().toString().trim();
		loadUrl(url.contains("://") ? url : "http://" + url);
		return true;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length){
		// Other MIME types, and a null one, are ignored.
		if(mimeType != null && mimeType.startsWith("video/")){
			EventCenter.getInstance().send(30001, url);
		}
	}
	public void loadUrl(String url){
		webView.loadUrl(url);
	}
	/**
	 * Returns false when no history is left, so the caller can handle back itself.
	 */
	public boolean handleBack(){
		if(webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return false;
	}
	public void setLandscape(boolean landscape){
		bar.setVisibility(landscape ? View.GONE : View.VISIBLE);
	}
	public void pause(){
		webView.onPause();
	}
	public void resume(){
		webView.onResume();
	}
	public void destroy(){
		webView.destroy();
	}
}
