/*
 * Full-screen viewer for a set of images, chosen by the "type" extra. "picture" reads the index,
 * the thumbnail and name arrays, a directory and a page-number flag, and shows them in a zoomable,
 * looping PictureViewer. "gif" reads an array of paths and shows them in a GifViewer. Any other
 * type leaves the activity without content.
 */
package com.zalradex.downloader.primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import common.widget.GifViewer;
import common.widget.PictureItem;
import common.widget.PictureViewer;

public class LookPicture extends Activity {
	private String[] thumbs;
	private String[] names;
	private String dir;
	private int index;
	private PictureViewer viewer;
	private String[] gifPaths;
	private GifViewer gifViewer;
	private boolean showPageNumber = true;
	/**显示一组图片*/
	private void showPictures(){
		viewer = new PictureViewer(this,10006);
		viewer.setCanZoom(true);
		viewer.setLoop(true);
		if(showPageNumber){
			viewer.showPageNumber(10004);
		}
		viewer.setTapListener(new PictureEventListener(this));
        setContentView(viewer);
        
		ArrayList<PictureItem> list = new ArrayList<PictureItem>();
		// names sets the item count and must be present. When thumbs is given, it needs at least
		// as many entries as names; when it is absent, every item gets a null thumbnail.
		for(int i=0;i<names.length;i++){
			list.add(new PictureItem(thumbs == null ? null : thumbs[i],
					names[i],
					dir,null));
		}
		viewer.setPictures(list,index);
	}
	/**显示一组gif图*/
	private void showGifs(){
		// Without a "paths" extra, no content view is set.
		if(gifPaths != null){
			gifViewer = new GifViewer(this);
			ArrayList<String> list = new ArrayList<String>();
			for(int i=0;i<gifPaths.length;i++){
				list.add(gifPaths[i]);
			}
			gifViewer.setGifs(list, index);
			setContentView(gifViewer);
		}
	}

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        if(type.equals("picture")){
        	index = intent.getIntExtra("index", 0);
        	// The key is spelled "thums", and senders must use the same spelling.
        	thumbs = intent.getStringArrayExtra("thums");
        	names = intent.getStringArrayExtra("names");
        	dir = intent.getStringExtra("dir");
        	showPageNumber = intent.getBooleanExtra("show_page_number", true);
        	showPictures();
        }
        else if(type.equals("gif")){
        	index = intent.getIntExtra("index", 0);
        	gifPaths = intent.getStringArrayExtra("paths");
        	showGifs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the picture branch creates viewer, so after the gif branch this release is skipped.
        if(viewer != null)
        	viewer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
