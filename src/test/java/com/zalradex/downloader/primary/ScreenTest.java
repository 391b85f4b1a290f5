/*
 * Shared Robolectric base for the screen tests. It starts an activity through its whole lifecycle
 * setup and builds explicit intents. It walks a view tree to find a view of an exact class or to
 * join all visible texts, and runs the main looper for a given time.
 */
package com.zalradex.downloader.primary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent){
		return Robolectric.buildActivity(screen, intent).setup();
	}
	static Intent intent(Class<?> screen){
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}
	private static View root(Object screen){
		return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
	}
	/**
	 * Depth-first search on the exact runtime class, so subclasses never match. Children are
	 * searched only while the current view is not itself the match, and null means nothing was
	 * found.
	 */
	static <T extends View> T find(Object screen, Class<T> type){
		View view = root(screen);
		for(int i = 0; view.getClass() != type && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++){
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if(found != null){
				return found;
			}
		}
		return view.getClass() == type ? type.cast(view) : null;
	}
	static String texts(Object screen){
		View view = root(screen);
		// Collects every TextView's text, buttons and edit fields included, each followed by '|'
		// in tree order; tests call contains on the result.
		String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++){
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
	/**
	 * Advances the paused main looper's clock by the given time and runs whatever falls due; 0
	 * runs only what is already due.
	 */
	static void idle(long millis){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
