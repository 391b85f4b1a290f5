/*
 * Robolectric tests of the browser screen. They cover startup, loading links from intents and from
 * the address bar, back navigation, hiding the bar in landscape, the buttons beside the bar, and
 * downloading a video from a local HTTP server. ScreenTest's helpers match views by exact class,
 * so the first WebView and EditText in the window are the ones checked. The test class itself
 * serves as the server's handler.
 */
package com.zalradex.downloader.primary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.sun.net.httpserver.*;
import com.zalradex.downloader.core.ScreenConfig;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BrowserTest extends ScreenTest implements HttpHandler {
	/**
	 * The shadow records loaded URLs, history and go-back calls, which the tests assert on.
	 */
	private static ShadowWebView web(AcyMain main){
		return shadowOf(find(main, WebView.class));
	}
	private static boolean barShown(AcyMain main){
		return find(main, EditText.class).isShown();
	}
	/**
	 * Delivers a configuration change straight to the activity instead of rotating the device,
	 * then reports whether the address bar is still visible.
	 */
	private static boolean barAfterTurning(AcyMain main, int orientation){
		Configuration config = new Configuration();
		config.orientation = orientation;
		main.onConfigurationChanged(config);
		return barShown(main);
	}

	/** The start command: Mainly and AcyMain come up as the manifest joins them. */
	@Test
	public void startsWithThePageAndItsBar(){
		// A null intent starts the screen as a launcher would. The screen is expected to put
		// itself in AppState and to clear that reference when destroyed.
		ActivityController<AcyMain> main = start(AcyMain.class, null);
		assertSame(main.get(), AppState.mainActivity);
		assertTrue(AppState.downloadDir.isDirectory() && find(main.get(), WebView.class).isShown() && barShown(main.get()));
		main.destroy();
		assertNull(AppState.mainActivity);
	}

	@Test
	public void opensALinkSentOrTyped(){
		// Cleared so the intent screen finds no running main screen and starts one; the intent it
		// started is taken from the application and used to build AcyMain.
		AppState.mainActivity = null;
		start(AcyIntent.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/a")));
		AcyMain main = start(AcyMain.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
		assertEquals("http://example.com/a", web(main).getLastLoadedUrl());
		// With AcyMain already running, the second link is expected to arrive through the main
		// looper, so pending messages are run before checking.
		start(AcyIntent.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/b")));
		idle(0);
		assertEquals("http://example.com/b", web(main).getLastLoadedUrl());
		EditText field = find(main, EditText.class);
		field.setText("example.org");
		field.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals("http://example.org", web(main).getLastLoadedUrl());
	}

	@Test
	public void backGoesBackThenExitsOnASecondPress(){
		AcyMain main = start(AcyMain.class, null).get();
		// The first back press should go back in the page history. The next press shows the exit
		// hint without closing, and only the press after that finishes the screen.
		web(main).pushEntryToHistory("http://example.com/1");
		web(main).pushEntryToHistory("http://example.com/2");
		main.onBackPressed();
		assertEquals(1, web(main).getGoBackInvocations());
		main.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void landscapeHidesTheBarUnlessRotationIsOff(){
		AcyMain main = start(AcyMain.class, null).get();
		// Landscape hides the bar and portrait brings it back; with rotation turned off in
		// ScreenConfig, the bar stays even in landscape.
		assertFalse(barAfterTurning(main, Configuration.ORIENTATION_LANDSCAPE));
		assertTrue(barAfterTurning(main, Configuration.ORIENTATION_PORTRAIT));
		ScreenConfig.getInstance().setRotationEnabled(false);
		assertTrue(barAfterTurning(main, Configuration.ORIENTATION_LANDSCAPE));
	}

	@Test
	public void theBarOpensTheOtherScreens(){
		AcyMain main = start(AcyMain.class, null).get();
		Class<?>[] screens = {AcySetting.class, AcyStorage.class, AcyWifiShare.class};
		// The bar's parent row is expected to hold the EditText first and then one button per
		// screen, so child i + 1 opens screens[i]. Each click is checked through the next started
		// activity.
		for(int i = 0; i < screens.length; i++){
			((ViewGroup) find(main, EditText.class).getParent()).getChildAt(i + 1).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Serves "abc" at /v.mp4; the server answers 404 elsewhere. */
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// The length 3 must match the three bytes written, or the exchange fails.
		exchange.sendResponseHeaders(200, 3);
		exchange.getResponseBody().write("abc".getBytes());
		exchange.close();
	}
	/**
	 * Polls up to 100 times, 50 ms apart (about five seconds), and runs the main looper between
	 * tries so messages posted from the download thread are delivered. If the text never appears,
	 * the test fails with the last toast.
	 */
	private static void awaitToast(String text) throws InterruptedException {
		for(int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++){
			Thread.sleep(50);
			idle(0);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Screens of other tests may download too: the file is read once all are done. */
	@Test
	public void downloadsAVideoThePageOffers() throws Exception {
		// Port 0 picks a free port, which is read back below to build the URLs.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/v.mp4", this);
		http.start();
		// The download service is created by hand and its binder registered, so the screen's
		// bindService call reaches it.
		SerMain service = Robolectric.buildService(SerMain.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(service, SerMain.class), service.onBind(null));
		WebView web = find(start(AcyMain.class, null).get(), WebView.class);
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		// Calls the WebView's download listener as if the page had offered the file; the length 3
		// matches the server's body.
		shadowOf(web).getDownloadListener().onDownloadStart(base + "/v.mp4", "", "", "video/mp4", 3);
		awaitToast("Saved v.mp4");
		// The start toast is checked after the saved one, because by then the latest toast is
		// already the final message.
		assertTrue(ShadowToast.showedToast("Downloading v.mp4"));
		// A path with no context gets a 404, which the app is expected to report as a failed
		// download.
		shadowOf(web).getDownloadListener().onDownloadStart(base + "/gone.mp4", "", "", "video/mp4", 3);
		awaitToast("Download failed");
		assertEquals("abc", new String(Files.readAllBytes(new File(AppState.downloadDir, "v.mp4").toPath())));
		// Delay 0 closes the listener at once.
		http.stop(0);
	}
}
