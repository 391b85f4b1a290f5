/*
 * Static helpers shared across the app. It keeps one application context, set by init, that the dp
 * conversions and ScreenConfig rely on. It also writes debug log lines under one tag, reads screen
 * and status bar sizes, and builds layout params and pressed-state selectors.
 */
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AppLog {
	/**
	 * Must be set by init before dpToPxFloat, dpToPx or getContext is used.
	 */
	private static Context context;

	public static void init(Context c){
		context = c;
	}
	public static Context getContext(){
		return context;
	}
	public static void log(String text){
		Log.d("downloader", text);
	}
	public static float dpToPxFloat(float dp){
		return dp * context.getResources().getDisplayMetrics().density;
	}
	public static int dpToPx(float dp){
		// Adds 0.5 before truncating to round to the nearest pixel; for example, 45 dp at density
		// 2.75 is 123.75, which gives 124.
		return (int)(dpToPxFloat(dp) + 0.5f);
	}
	public static int getStatusBarHeight(Window window){
		android.content.res.Resources res = window.getContext().getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// Looks up the platform's status_bar_height dimension by name and returns 0 when it is not
		// found.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
	public static int getScreenWidth(Context c){
		return c.getResources().getDisplayMetrics().widthPixels;
	}
	public static int getScreenHeight(Context c){
		return c.getResources().getDisplayMetrics().heightPixels;
	}
	public static FrameLayout.LayoutParams frameParams(int w, int h, int gravity){
		return new FrameLayout.LayoutParams(w, h, gravity);
	}
	public static FrameLayout.LayoutParams frameMarginParams(int w, int h, int gravity, int l, int t, int r, int b){
		FrameLayout.LayoutParams params = frameParams(w, h, gravity);
		params.setMargins(l, t, r, b);
		return params;
	}
	public static LinearLayout.LayoutParams linearParams(int w, int h){
		return new LinearLayout.LayoutParams(w, h);
	}
	public static LinearLayout.LayoutParams linearMarginParams(int w, int h, int l, int t, int r, int b){
		// The same as weightedMarginParams with weight 0, so the view keeps its own size.
		return weightedMarginParams(w, h, 0, l, t, r, b);
	}
	public static LinearLayout.LayoutParams weightedParams(int w, int h, float weight){
		return new LinearLayout.LayoutParams(w, h, weight);
	}
	public static LinearLayout.LayoutParams weightedMarginParams(int w, int h, float weight, int l, int t, int r, int b){
		LinearLayout.LayoutParams params = weightedParams(w, h, weight);
		params.setMargins(l, t, r, b);
		return params;
	}
	public static ViewGroup.MarginLayoutParams marginParams(int w, int h){
		return new ViewGroup.MarginLayoutParams(w, h);
	}
	public static StateListDrawable createSelector(Drawable normal, Drawable pressed){
		StateListDrawable drawable = new StateListDrawable();
		// Order matters: StateListDrawable uses the first state that matches, and the empty state
		// set matches everything, so the pressed state must come first.
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[]{}, normal);
		return drawable;
	}
}
