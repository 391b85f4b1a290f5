/*
 * Opens a file picked in the storage list: GIFs and pictures go to LookPicture and anything else
 * goes to LookVideo, with extras chosen by the kind of file.
 */
package com.zalradex.downloader.primary;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import common.SettingListener;

public class StorageViewListener implements SettingListener {
	private AcyStorage owner;

	public StorageViewListener(AcyStorage owner){
		this.owner = owner;
	}
	/**
	 * Matches the extension without regard to case, so "A.JPG" and "b.webp" count, but a GIF does
	 * not.
	 */
	private static boolean isPicture(String name){
		return name.matches("(?i).*\\.(jpg|jpeg|png|webp)");
	}
	@Override
	public void onSettingChanged(String key, Object value) {
		if(!key.equals("open")){
			return;
		}
		File file = (File) value;
		String name = file.getName();
		boolean gif = name.matches("(?i).*\\.gif");
		boolean picture = isPicture(name);
		Intent intent = new Intent(owner, gif || picture ? LookPicture.class : LookVideo.class);
		if(gif){
			intent.putExtra("type", "gif").putExtra("paths", new String[]{file.getPath()});
		}
		else if(picture){
			// For a picture, the folder's pictures are sent in sorted order with the picked one's
			// index; for example, a.png, b.jpg and c.png with b.jpg picked give index 1.
			ArrayList<String> names = new ArrayList<String>();
			String[] all = file.getParentFile().list();
			Arrays.sort(all);
			for(String each : all){
				if(isPicture(each)){
					names.add(each);
				}
			}
			intent.putExtra("type", "picture").putExtra("names", names.toArray(new String[0]))
					.putExtra("dir", file.getParent()).putExtra("index", names.indexOf(name));
		}
		else{
			intent.putExtra("path", file.getPath()).putExtra("name", name);
		}
		owner.startActivity(intent);
	}
}
