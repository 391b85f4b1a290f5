/*
 * Robolectric tests of the settings and storage screens: the rotation switch and its stored value,
 * the downloads list and which viewer each file type opens, and the button that closes each
 * screen.
 */
package com.zalradex.downloader.primary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalradex.downloader.core.ScreenConfig;
import com.zalradex.downloader.widget.IconButton;

import org.junit.Test;

import java.io.File;

import common.widget.SwitchButton;

public class PagesTest extends ScreenTest {
	@Test
	public void settingsKeepTheRotationSwitch(){
		AcySetting page = start(AcySetting.class, null).get();
		// The switch is expected to be on by default, so one click turns rotation off.
		assertTrue(texts(page).contains("Rotate with the screen") && find(page, SwitchButton.class).isChecked());
		find(page, SwitchButton.class).performClick();
		assertFalse(ScreenConfig.getInstance().isRotationEnabled());
		// The first IconButton in the window is taken as the close button.
		find(page, IconButton.class).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void storageListsAndOpensTheDownloads() throws Exception {
		// Runs before any file is created, so the list starts empty.
		assertEquals(0, find(start(AcyStorage.class, null).get(), ListView.class).getCount());
		for(String name : new String[]{"a.png", "b.gif", "c.mp4", "d.jpg"}){
			new File(AppState.downloadDir, name).createNewFile();
		}
		AcyStorage page = start(AcyStorage.class, null).get();
		ListView list = find(page, ListView.class);
		// Files are expected in name order: a.png, b.gif, c.mp4, d.jpg.
		assertEquals("a.png", list.getItemAtPosition(0));
		// Position 3 is d.jpg. The picture viewer gets only the still images, a.png and d.jpg, so
		// its index there is 1, not 3.
		list.performItemClick(null, 3, 3);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals("picture", opened.getStringExtra("type"));
		assertArrayEquals(new String[]{"a.png", "d.jpg"}, opened.getStringArrayExtra("names"));
		assertEquals(1, opened.getIntExtra("index", -1));
		// GIFs are passed as full paths instead of names plus a directory.
		list.performItemClick(null, 1, 1);
		opened = shadowOf(page).getNextStartedActivity();
		assertEquals("gif", opened.getStringExtra("type"));
		assertEquals(new File(AppState.downloadDir, "b.gif").getPath(), opened.getStringArrayExtra("paths")[0]);
		// Videos open LookVideo with only the file name.
		list.performItemClick(null, 2, 2);
		opened = shadowOf(page).getNextStartedActivity();
		assertEquals(LookVideo.class.getName(), opened.getComponent().getClassName());
		assertEquals("c.mp4", opened.getStringExtra("name"));
		find(page, IconButton.class).performClick();
		assertTrue(page.isFinishing());
	}
}
