/*
 * Robolectric tests of the picture, GIF and video viewers. Small image files are written from
 * Base64 into the download folder. Touches are built as MotionEvents timed from now, so the
 * gesture detector sees real intervals between down, move and up. Views are reached by id, by
 * exact class, or through the video screen's fields.
 */
package com.zalradex.downloader.primary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.downloader.browser.R;
import com.zalradex.downloader.widget.IconButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import common.widget.GifViewer;

public class ViewerTest extends ScreenTest {
	private static String write(String name, String base64) throws Exception {
		File file = new File(AppState.downloadDir, name);
		Files.write(file.toPath(), Base64.getDecoder().decode(base64));
		return file.getPath();
	}
	/**
	 * Event time is uptime plus after, so taps with different offsets land that far apart for the
	 * gesture detector; y is fixed at 100.
	 */
	private static void touch(View view, int action, float x, long after){
		long time = SystemClock.uptimeMillis() + after;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100, 0));
	}
	/**
	 * Down and up 10 ms apart at the same x, short enough to count as a tap.
	 */
	private static void tap(View view, long after){
		touch(view, MotionEvent.ACTION_DOWN, 300, after);
		touch(view, MotionEvent.ACTION_UP, 300, after + 10);
	}
	/**
	 * Down, move and up over 20 ms with dx of horizontal travel; the tests rely on 200 px passing
	 * the viewer's 50 dp swipe threshold.
	 */
	private static void swipe(View view, float dx){
		touch(view, MotionEvent.ACTION_DOWN, 300, 0);
		touch(view, MotionEvent.ACTION_MOVE, 300 + dx, 10);
		touch(view, MotionEvent.ACTION_UP, 300 + dx, 20);
	}

	@Test
	public void picturesSwipeRoundZoomAndCloseOnATap() throws Exception {
		String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
		String[] names = {"p0.png", "p1.png", "p2.png"};
		for(String name : names){
			write(name, png);
		}
		// Starts on the middle picture, index 1 of three.
		ActivityController<LookPicture> controller = start(LookPicture.class, intent(LookPicture.class)
				.putExtra("type", "picture").putExtra("names", names).putExtra("dir", AppState.downloadDir.getPath()).putExtra("index", 1));
		View viewer = controller.get().findViewById(10006);
		TextView number = viewer.findViewById(10004);
		ImageView image = find(viewer, ImageView.class);
		// A rightward swipe goes back one, from 2/3 to 1/3. The next rightward swipe wraps round
		// to 3/3, so looping must be on for pictures.
		swipe(viewer, 200);
		assertTrue(number.getText().toString().equals("1/3") && image.getDrawable() != null);
		swipe(viewer, 200);
		assertEquals("3/3", number.getText().toString());
		// Two taps 100 ms apart form a double tap, which zooms to 2 and must not count as a single
		// tap, so the screen stays open; idle lets the detector's tap timeout pass.
		tap(viewer, 0);
		tap(viewer, 100);
		idle(1000);
		assertTrue(image.getScaleX() == 2.0f && !controller.get().isFinishing());
		// A lone tap, confirmed once the double-tap timeout passes during idle, should close the
		// screen.
		tap(viewer, 0);
		idle(1000);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void gifsSwipeWithoutGoingRound() throws Exception {
		String gif = "R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7";
		// GIFs come as full paths, and the GifViewer is found by its exact class.
		GifViewer viewer = find(start(LookPicture.class, intent(LookPicture.class).putExtra("type", "gif")
				.putExtra("paths", new String[]{write("g0.gif", gif), write("g1.gif", gif)})).get(), GifViewer.class);
		ImageView image = find(viewer, ImageView.class);
		Drawable first = image.getDrawable();
		// A leftward swipe moves forward to the second GIF. A second leftward swipe at the end
		// must not wrap, so the same drawable object stays.
		swipe(viewer, -200);
		Drawable second = image.getDrawable();
		assertTrue(first != null && second != null && first != second);
		swipe(viewer, -200);
		assertSame(second, image.getDrawable());
	}

	@Test
	public void videoPlaysPausesSeeksAndCloses() throws Exception {
		// The bytes do not matter: ShadowMediaPlayer is told this source lasts 65000 ms, shown as
		// 01:05.
		String path = write("v.mp4", "AAAA");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65000, 0));
		ActivityController<LookVideo> controller = start(LookVideo.class, intent(LookVideo.class).putExtra("path", path));
		LookVideo video = controller.get();
		ReflectionHelpers.setField(shadowOf(video.player), "videoWidth", 640);
		ReflectionHelpers.setField(shadowOf(video.player), "videoHeight", 360);
		// Robolectric never creates the surface by itself, so every registered callback is told it
		// exists, and playback is expected to start from that.
		for(SurfaceHolder.Callback callback : shadowOf(video.surfaceView).getFakeSurfaceHolder().getCallbacks()){
			callback.surfaceCreated(video.surfaceView.getHolder());
		}
		// 2500 ms of looper time gives 00:02 played, shown next to the 01:05 total.
		idle(2500);
		assertEquals("01:05 00:02", video.totalTimeText.getText() + " " + video.currentTimeText.getText());
		// The button shows the pause icon while playing; two clicks pause playback and then resume
		// it.
		assertEquals(R.mipmap.icon_music_pause, shadowOf(video.playButton.getBackground()).getCreatedFromResId());
		video.playButton.performClick();
		assertFalse(video.player.isPlaying());
		video.playButton.performClick();
		idle(0);
		// setProgress followed by onStopTrackingTouch imitates a drag release, so VideoSeekBar
		// reports 30000 ms. 3500 ms later the clock reads 00:33 (33500 ms), and the top bar has
		// hidden itself.
		video.seekBar.setProgress(30000);
		video.seekBar.onStopTrackingTouch(video.seekBar);
		idle(3500);
		assertEquals("00:33", video.currentTimeText.getText().toString());
		assertFalse(video.topBar.isShown());
		// Pausing the activity must pause playback.
		controller.pause();
		assertFalse(video.player.isPlaying());
		find(video.topBar, IconButton.class).performClick();
		assertTrue(video.isFinishing());
	}

	@Test
	public void aMissingVideoClosesWithATip(){
		// A path to no file closes the screen at once and shows the missing-file toast.
		assertTrue(start(LookVideo.class, intent(LookVideo.class).putExtra("path", "/none.mp4")).get().isFinishing());
		assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast());
	}
}
