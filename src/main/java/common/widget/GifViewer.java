/*
 * A PictureViewer with no view id that takes full file paths. It splits each path into the parent
 * directory and name that PictureItem expects, with no thumbnail fallback.
 */
package common.widget;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class GifViewer extends PictureViewer {
	public GifViewer(Context context){
		super(context, View.NO_ID);
	}
	public void setGifs(ArrayList<String> paths, int index){
		ArrayList<PictureItem> list = new ArrayList<PictureItem>();
		for(String path : paths){
			File file = new File(path);
			list.add(new PictureItem(null, file.getName(), file.getParent(), null));
		}
		setPictures(list, index);
	}
}
