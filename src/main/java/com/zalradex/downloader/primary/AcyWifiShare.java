/*
 * Shows whether the device has Wi-Fi or a hotspot up. When it does, it shows the local http
 * address on port 8200 where a computer can reach the share, along with a password switch and a
 * start button. onCreate binds SerWifiShare and builds the whole view tree once. refreshWifiState
 * then maps the current network to one of four state codes and updates the icon, the status text,
 * the address and the detail panel. The handler's message 1000 is posted in onResume and removed
 * in onPause, so it is only queued while the screen is in the foreground.
 */
package com.zalradex.downloader.primary;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.downloader.browser.R;
import com.zalradex.downloader.widget.IconButton;

import java.lang.reflect.Method;

import common.AppLog;
import common.BaseActivity;
import common.ViewFactory;
import common.WifiHelper;
import common.widget.SwitchButton;
import common.widget.SwitchListener;

public class AcyWifiShare extends BaseActivity {
	/**
	 * Set to this in onCreate; resString and the view-building code read it, so neither may run
	 * before that assignment.
	 */
	BaseActivity activity;

	private ImageView wifiIcon;
	private TextView statusText;
	TextView addressText;
	private FrameLayout detailLayout;

	TextView pcInputHint;
	private LinearLayout passwordLayout;
	TextView passwordHint;
	SwitchButton passwordSwitch;

	WifiHelper wifiHelper;
	Button startButton;
	StateListDrawable startDrawable;
	StateListDrawable stopDrawable;

	/**
	 * Last IP read from the Wi-Fi connection; it stays 0 until a connected network supplies one.
	 */
	private int ipAddress = 0;
	String address = null;
	boolean passwordRequired = false;

	final String resString(int id){
		return activity.getResources().getString(id);
	}

	/**
	 * Picks a state code. 0 means neither Wi-Fi nor hotspot is up, or a lookup threw. 1 means
	 * Wi-Fi is on but has no IP yet. 2 means connected with an IP. 3 means the reflected hotspot
	 * state equals 13. Exceptions are swallowed, so a failure just shows the open-Wi-Fi tip.
	 */
	final void refreshWifiState(){
		int state = 0;
		String info = null;
		String addressPre = null;
		
		try{
			WifiManager manager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
			if(manager.isWifiEnabled()){
				WifiInfo wifiInfo = manager.getConnectionInfo();
				ipAddress = wifiInfo.getIpAddress();
				if(ipAddress == 0){
					state = 1;
					info = "waiting...";
				}
				else{
					state = 2;
					info = wifiInfo.getSSID();
					// getIpAddress keeps the first octet in the lowest byte, so the bytes are read
					// from lowest to highest; for example, 0x04030201 gives 1.2.3.4. The shift
					// binds tighter than &, and the mask also clears the sign bits that >> carries
					// down when the top byte is 128 or more.
					addressPre = (ipAddress & 0xff) +
							"." + ((ipAddress >> 8) & 0xff) +
							"." + ((ipAddress >> 16) & 0xff) +
							"." + (ipAddress >> 24 & 0xff);
				}
			}
			else{
				// getWifiApState is not public WifiManager API, so it is looked up by reflection.
				// This is reached only while Wi-Fi itself is off, and a missing method lands in
				// the empty catch with state still 0.
				Method method = manager.getClass().getMethod("getWifiApState");
				int wifiApState = (Integer) method.invoke(manager);
				if(wifiApState == 13){
					info = "AP";
					// Fixed address for the hotspot case; it is not read from the system.
					addressPre = "192.168.43.1";
					state = 3;
				}
			}
		}
		catch(Exception e){
		}

		// States 0 and 1 hide the detail panel because there is no address to show yet.
		if(state == 0){
			wifiIcon.setBackgroundResource(R.mipmap.wifi_gray);
			statusText.setText(activity.getResources().getString(R.string.tip_open_wifi_ap));
			if(detailLayout.getVisibility() != View.GONE)
				detailLayout.setVisibility(View.GONE);
		}
		else if(state == 1){
			wifiIcon.setBackgroundResource(R.mipmap.wifi_gray);
			statusText.setText(info);
			if(detailLayout.getVisibility() != View.GONE)
				detailLayout.setVisibility(View.GONE);
		}
		else if(state==2 || state==3){
			wifiIcon.setBackgroundResource(R.mipmap.wifi_blue);
			statusText.setText(info);
			// Only the text changes here; addressText keeps whatever visibility it already had.
			addressText.setText("http://" + addressPre + ":8200");
			if(detailLayout.getVisibility() != View.VISIBLE)
				detailLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Like the other listener, handler and connection fields, created during construction, so it
	 * is non-null when onCreate attaches it to passwordSwitch.
	 */
	private SwitchListener switchListener = new PasswordSwitchListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		activity = this;
		// Bound here and unbound in onDestroy. serviceConnection is a field initializer, so it
		// exists even though it is declared after this method.
		Intent intent = new Intent(this, SerWifiShare.class);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);

		int statusBarHeight = AppLog.getStatusBarHeight(getWindow());
        LinearLayout container = new LinearLayout(activity);
		container.setBackgroundColor(getResources().getColor(R.color.bg_main));
		container.setPadding(0, statusBarHeight, 0, 0);
		container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container);

		/*************************************
		* 标题栏
		*/
        FrameLayout titleLayout = ViewFactory.createFrameLayout(activity,
				AppLog.linearParams(-1, AppLog.dpToPx(45.0f)),
				0, null);
		container.addView(titleLayout);
		titleLayout.addView(new IconButton(activity, new WifiShareBackListener(this)), AppLog.frameParams(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		titleLayout.addView(ViewFactory.createTextView(activity,
				AppLog.frameParams(-2, -2, Gravity.CENTER),
				activity.getResources().getText(R.string.wifi_share).toString(),
				0xffd0d0d0,
				18.0f,
				null));

		/****************************************
		* 分割线
		*/
		View line = ViewFactory.createLine(activity, AppLog.linearParams(-1, 2), 0xff444444);
		container.addView(line);
		
		/*******************************************************
		* 已连接wifi
		*/
		LinearLayout wifiLayout = new LinearLayout(activity);
        wifiLayout.setLayoutParams(AppLog.marginParams(-1,-2));
        wifiLayout.setOrientation(LinearLayout.VERTICAL);
        wifiLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(wifiLayout);

		/**wifi图标*/
		wifiIcon = ViewFactory.createImageView(activity,
				AppLog.linearMarginParams(-2, -2, 0, AppLog.dpToPx(60.0f), 0, 0),
				null,null);
		wifiIcon.setBackgroundResource(R.mipmap.wifi_gray);
		wifiLayout.addView(wifiIcon);

		/**网络状态标题*/
		TextView stateTitle = ViewFactory.createTextView(activity,
				AppLog.linearMarginParams(-2, -2, 0, AppLog.dpToPx(32.0f), 0, 0),
				resString(R.string.tip_web_network_state),
				0xffffffff,
				23.0f,
				null);
		wifiLayout.addView(stateTitle);

		/**wifi状态提示*/
		statusText = ViewFactory.createTextView(activity,
				AppLog.linearMarginParams(-2, -2, 0, AppLog.dpToPx(8.0f), 0, 0),
				"",
				0xffffffff,
				16.0f,
				null);
		wifiLayout.addView(statusText);

		/**************************************************
		* 详细信息
		*/
		detailLayout = new FrameLayout(activity);
		// Weight 1 gives the detail panel all the height left below the title bar, the divider and
		// the status block; its children are pinned to its top and bottom edges.
		detailLayout.setLayoutParams(AppLog.weightedMarginParams(-1, -2, 1.0f, 0, AppLog.dpToPx(26.0f), 0, 0));
		container.addView(detailLayout);

		/**PC输入地址提示*/
		pcInputHint = ViewFactory.createTextView(activity,
				AppLog.frameParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL),
				resString(R.string.tip_web_pc_input),
				0xffeeeeee,
				14.0f,
				null);
		// Starts hidden, as does addressText below; refreshWifiState shows or hides only the
		// enclosing detailLayout.
		pcInputHint.setVisibility(View.GONE);
		detailLayout.addView(pcInputHint);

		/**显示地址*/
		addressText = ViewFactory.createTextView(activity,
				AppLog.frameMarginParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AppLog.dpToPx(26.0f), 0, 0),
				"",
				0xffffffff,
				18.0f,
				null);
		addressText.setVisibility(View.GONE);
		detailLayout.addView(addressText);

		/**密码状态布局*/
		passwordLayout = new LinearLayout(activity);
		// The 78 dp bottom margin keeps this panel clear of the start button. The button takes the
		// bottom 58 dp (40 dp high plus an 18 dp margin), which leaves a 20 dp gap.
		passwordLayout.setLayoutParams(AppLog.frameMarginParams(-1, -2, Gravity.BOTTOM, 0, 0, 0, AppLog.dpToPx(78.0f)));
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
		passwordLayout.setBackgroundDrawable(new PasswordPanelDrawable(this));
		passwordLayout.setPadding(AppLog.dpToPx(15.0f), AppLog.dpToPx(15.0f),
				AppLog.dpToPx(15.0f), AppLog.dpToPx(15.0f));

		/**密码提示*/
		passwordHint = ViewFactory.createTextView(activity,
				AppLog.weightedMarginParams(-2, -2, 1.0f, 0, 0, 0, 0),
				resString(R.string.tip_web_not_has_access_pwd),
				0xffffffff,
				16.0f,
				passwordClickListener);
		passwordLayout.addView(passwordHint);

		/**密码开关*/
		passwordSwitch = new SwitchButton(activity, null);
		passwordSwitch.setLayoutParams(AppLog.linearMarginParams(AppLog.dpToPx(46.0f), AppLog.dpToPx(26.0f), AppLog.dpToPx(15.0f), 0, 0, 0));
		passwordSwitch.setCheckListener(switchListener);
		passwordLayout.addView(passwordSwitch);
		detailLayout.addView(passwordLayout);

		/**开始服务*/
		float radius = AppLog.dpToPxFloat(20.0f);
        // The eight values are the x and y radius of each of the four corners, all 20 dp, so a 40
        // dp high button gets fully rounded ends. This one shape is shared by all four
        // ShapeDrawables.
        RoundRectShape roundRectShape =
				new RoundRectShape(
						new float[]{radius,radius,
								radius,radius,
								radius,radius,
								radius,radius},null,null);
        ShapeDrawable startNormal = new ShapeDrawable(roundRectShape);
        startNormal.getPaint().setColor(0xff4cd864);
        startNormal.getPaint().setStyle(Paint.Style.FILL);
        ShapeDrawable startPressed = new ShapeDrawable(roundRectShape);
        startPressed.getPaint().setColor(0xff22612d);
        startPressed.getPaint().setStyle(Paint.Style.FILL);
		// Selector with a normal and a pressed look. stopDrawable is built the same way with a
		// second colour pair and kept in a field, but only startDrawable is applied when the
		// button is created.
		startDrawable = AppLog.createSelector(startNormal, startPressed);

        ShapeDrawable stopNormal = new ShapeDrawable(roundRectShape);
        stopNormal.getPaint().setColor(0xfff31010);
        stopNormal.getPaint().setStyle(Paint.Style.FILL);
        ShapeDrawable stopPressed = new ShapeDrawable(roundRectShape);
        stopPressed.getPaint().setColor(0xff7b0808);
        stopPressed.getPaint().setStyle(Paint.Style.FILL);
		stopDrawable = AppLog.createSelector(stopNormal, stopPressed);

		startButton = ViewFactory.createButton(activity,
				AppLog.frameMarginParams(-2, AppLog.dpToPx(40.0f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, AppLog.dpToPx(18.0f)),
				resString(R.string.tip_web_service_start),
				0xffffffff, 16,
				startDrawable,
				startClickListener);
		// Widens only the left and right padding to 36 dp and keeps the top and bottom padding the
		// factory set.
		startButton.setPadding(AppLog.dpToPx(36.0f), startButton.getPaddingTop(),
				AppLog.dpToPx(36.0f), startButton.getPaddingBottom());
		detailLayout.addView(startButton);
		wifiHelper = WifiHelper.getInstance(activity);
    }

    View.OnClickListener passwordClickListener = new PasswordClickListener(this);
	private View.OnClickListener startClickListener = new StartClickListener(this);
//刷新状态
	Handler handler = new WifiShareHandler(this);
//服务器
	private ServiceConnection serviceConnection = new WifiShareServiceConnection(this);
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate.
		unbindService(serviceConnection);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Drops any pending message 1000 while paused; onResume posts it again.
		handler.removeMessages(1000);
	}
	@Override
	protected void onResume() {
		super.onResume();
		handler.sendEmptyMessage(1000);
	}
}
