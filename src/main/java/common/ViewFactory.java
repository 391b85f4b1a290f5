/*
 * Builds plain views in code. Every factory creates its view and passes it through one shared
 * setup step, which applies layout params, an optional background color and an optional click
 * listener. The factory then sets its own kind-specific properties. Text sizes are given in sp, so
 * they follow the user's font scale.
 */
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewFactory {
	/**
	 * Generic, so each factory gets its own view type back without a cast.
	 */
	private static <T extends View> T setup(T view, LayoutParams params, int bgColor, OnClickListener listener){
		view.setLayoutParams(params);
		// Zero means no background, so a fully transparent color cannot be set through this
		// parameter.
		if(bgColor != 0){
			view.setBackgroundColor(bgColor);
		}
		if(listener != null){
			view.setOnClickListener(listener);
		}
		return view;
	}
	public static FrameLayout createFrameLayout(Context context, LayoutParams params, int bgColor, OnClickListener listener){
		return setup(new FrameLayout(context), params, bgColor, listener);
	}
	public static LinearLayout createLinearLayout(Context context, LayoutParams params, int bgColor, OnClickListener listener){
		return setup(new LinearLayout(context), params, bgColor, listener);
	}
	public static TextView createTextView(Context context, LayoutParams params, String text, int color, float sizeSp, OnClickListener listener){
		// Text, image and button views pass 0 here, so setup leaves their default background
		// alone.
		TextView view = setup(new TextView(context), params, 0, listener);
		view.setText(text);
		view.setTextColor(color);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		return view;
	}
	public static ImageView createImageView(Context context, LayoutParams params, Drawable drawable, OnClickListener listener){
		ImageView view = setup(new ImageView(context), params, 0, listener);
		view.setImageDrawable(drawable);
		return view;
	}
	/**
	 * sizeSp is an int here and is widened to float for setTextSize.
	 */
	public static Button createButton(Context context, LayoutParams params, String text, int color, int sizeSp, Drawable background, OnClickListener listener){
		Button button = setup(new Button(context), params, 0, listener);
		button.setText(text);
		button.setTextColor(color);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		// Replaces the button's default background with the given drawable; a null drawable leaves
		// the button with none.
		button.setBackground(background);
		return button;
	}
	public static View createLine(Context context, LayoutParams params, int color){
		// A line is a plain View whose size comes from params and whose color is its background;
		// color 0 leaves it uncolored.
		return setup(new View(context), params, color, null);
	}
}
