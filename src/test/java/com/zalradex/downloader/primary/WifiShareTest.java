/*
 * Robolectric tests of Wi-Fi sharing. They check how the screen reacts to the Wi-Fi state, its
 * address, password and start button, and the share server on port 8200 that serves the download
 * folder behind an optional password. The test is also a ShareCallback, so raw replies from
 * SerWifiShare.sendRequest land in the volatile response field from another thread.
 */
package com.zalradex.downloader.primary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.*;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.*;
import java.net.*;
import java.nio.file.Files;

import common.*;

public class WifiShareTest extends ScreenTest implements ShareCallback {
	private volatile String response;

	@Override
	public void onResponse(String response){
		this.response = response;
	}

	@Test
	public void screenShowsTheStatePasswordAndStart() throws Exception {
		AcyWifiShare screen = start(AcyWifiShare.class, null).get();
		WifiManager wifi = screen.getSystemService(WifiManager.class);
		View detail = (View) screen.addressText.getParent();
		// Each change is followed by a second of looper time so the screen can pick it up.
		wifi.setWifiEnabled(false);
		idle(1000);
		assertTrue(texts(screen).contains("Turn on Wi-Fi or a hotspot") && !detail.isShown());
		// With Wi-Fi on but no address the screen shows it is waiting; once the info has an
		// address and an SSID, the details appear.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setConnectionInfo(info);
		wifi.setWifiEnabled(true);
		idle(1000);
		assertTrue(texts(screen).contains("waiting...") && !detail.isShown());
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 7}));
		shadowOf(info).setSSID("home");
		idle(1000);
		assertTrue(texts(screen).contains("home") && detail.isShown());
		// The shown address is the Wi-Fi IP with port 8200.
		assertEquals("http://10.0.0.7:8200", screen.addressText.getText().toString());

		// Clicking the hint makes a random four-digit password, and the switch clears it again.
		screen.passwordHint.performClick();
		assertEquals("Access password: " + screen.wifiHelper.password, screen.passwordHint.getText().toString());
		assertTrue(screen.wifiHelper.password.matches("\\d{4}"));
		screen.passwordSwitch.performClick();
		assertNull(screen.wifiHelper.password);

		// Start and Stop toggle the helper's started flag along with the hint and address rows.
		screen.startButton.performClick();
		assertTrue(screen.wifiHelper.started && screen.pcInputHint.isShown() && screen.startButton.getText().equals("Stop"));
		screen.startButton.performClick();
		assertFalse(screen.wifiHelper.started || screen.addressText.isShown());
	}

	/**
	 * Returns the status code, a space and the body; error bodies come from getErrorStream,
	 * because getInputStream throws for codes of 400 and above.
	 */
	private static String get(String pathAndArgs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8200" + pathAndArgs).openConnection();
		int code = connection.getResponseCode();
		return code + " " + new String((code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes());
	}

	@Test
	public void serverSharesTheDownloadsOnPort8200() throws Exception {
		ServiceController<SerWifiShare> service = Robolectric.buildService(SerWifiShare.class).create();
		Files.write(new File(AppState.downloadDir, "v 1.mp4").toPath(), "xy".getBytes());
		// Until started is set, the server answers 503.
		assertTrue(get("/").startsWith("503 "));
		WifiHelper helper = WifiHelper.getInstance(service.get());
		helper.started = true;
		// Links URL-encode the space as +, while the listing shows the plain name.
		assertTrue(get("/").contains("<a href=\"/v+1.mp4\">v 1.mp4</a>"));
		assertEquals("200 xy", get("/v+1.mp4"));
		assertTrue(get("/none.mp4").startsWith("404 "));
		// With a password set, a wrong pwd gets 403 and a form asking for it, and the right one is
		// carried into every link.
		helper.password = "1234";
		assertTrue(get("/v+1.mp4?pwd=1111").matches("403 .*<form>.*name=\"pwd\".*"));
		assertTrue(get("/?pwd=1234").contains("<a href=\"/v+1.mp4?pwd=1234\">"));
		// sendRequest is asynchronous, so the test polls up to 100 times at 20 ms for the raw
		// HTTP/1.0 reply: headers, a blank line and the two-byte body.
		SerWifiShare.sendRequest("/v+1.mp4?pwd=1234", this);
		for(int i = 0; i < 100 && response == null; i++){
			Thread.sleep(20);
		}
		assertTrue(response.startsWith("HTTP/1.0 200 OK") && response.endsWith("\r\n\r\nxy"));
		// stopServer should clear started and close the port, so requests then end in
		// ConnectException; a 503 is tolerated only for the first request.
		SerWifiShare.stopServer();
		assertFalse(helper.started);
		try{
			// A thread blocked in accept may hand over one last connection as it ends.
			assertTrue(get("/").startsWith("503 "));
			fail(get("/"));
		}
		catch(ConnectException closed){
		}
		service.destroy();
	}
}
