/*
 * Shows one picture of a list at a time in a full-size ImageView. Files are decoded with
 * ImageDecoder, so animated formats play. Touches go to a GestureDetector for taps and double
 * taps, while the view itself measures horizontal swipes to move to the next or previous picture.
 * setPictures must run before any swipe reaches the view, because show reads the list. Looping,
 * zoom, the tap listener and the page number label are optional and are switched on by the caller.
 */
package common.widget;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import common.AppLog;

public class PictureViewer extends FrameLayout implements GestureDetector.OnDoubleTapListener {
	private ImageView imageView;
	private TextView pageNumber;
	private ArrayList<PictureItem> pictures;
	private int index;
	private boolean loop;
	private boolean canZoom;
	private OnClickListener tapListener;
	private GestureDetector detector;
	/**
	 * X of the last ACTION_DOWN, compared with ACTION_UP to detect a swipe.
	 */
	private float downX;

	public PictureViewer(Context context, int id){
		super(context);
		setId(id);
		imageView = new ImageView(context);
		addView(imageView, AppLog.frameParams(-1, -1, Gravity.CENTER));
		// The plain SimpleOnGestureListener handles nothing itself; the detector is there only to
		// report taps and double taps to this view's OnDoubleTapListener methods.
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
		detector.setOnDoubleTapListener(this);
	}
	public void setLoop(boolean loop){
		this.loop = loop;
	}
	public void setCanZoom(boolean canZoom){
		this.canZoom = canZoom;
	}
	public void setTapListener(OnClickListener tapListener){
		this.tapListener = tapListener;
	}
	/**
	 * Adds a label near the bottom that show fills with the one-based position; call this before
	 * setPictures so the first picture is numbered too.
	 */
	public void showPageNumber(int id){
		pageNumber = new TextView(getContext());
		pageNumber.setId(id);
		addView(pageNumber, AppLog.frameMarginParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, AppLog.dpToPx(20.0f)));
	}
	public void setPictures(ArrayList<PictureItem> list, int index){
		pictures = list;
		show(index);
	}
	/**
	 * Out-of-range indexes are ignored unless loop is on, and then they wrap: with 3 pictures, -1
	 * becomes (-1+3)%3 = 2 and 3 becomes 6%3 = 0. The wrap holds for i no lower than -size, which
	 * single swipe steps never pass.
	 */
	private void show(int i){
		if(i < 0 || i >= pictures.size()){
			if(!loop){
				return;
			}
			i = (i + pictures.size()) % pictures.size();
		}
		index = i;
		PictureItem item = pictures.get(i);
		// The full file is tried first and the thumbnail only if that fails and one exists; if
		// both fail, the view is left empty.
		Drawable drawable = decode(new File(item.dir, item.name));
		if(drawable == null && item.thumb != null){
			drawable = decode(new File(item.thumb));
		}
		// The old animation is stopped before the new drawable goes in, and zoom is reset so each
		// picture starts at scale 1.
		release();
		imageView.setScaleX(1.0f);
		imageView.setScaleY(1.0f);
		imageView.setImageDrawable(drawable);
		if(drawable instanceof AnimatedImageDrawable){
			((AnimatedImageDrawable) drawable).start();
		}
		if(pageNumber != null){
			pageNumber.setText((i + 1) + "/" + pictures.size());
		}
	}
	/**
	 * Reads the whole file into memory and decodes from that buffer; any failure, such as a
	 * missing file or an unknown format, is logged and gives null.
	 */
	private Drawable decode(File file){
		try{
			return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(Files.readAllBytes(file.toPath()))));
		}
		catch(Exception e){
			AppLog.log("can't decode " + file + ": " + e);
			return null;
		}
	}
	/**
	 * Public so the owner can stop a running animation and drop the drawable when the page goes
	 * away.
	 */
	public void release(){
		Drawable drawable = imageView.getDrawable();
		if(drawable instanceof AnimatedImageDrawable){
			((AnimatedImageDrawable) drawable).stop();
		}
		imageView.setImageDrawable(null);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Every event goes to the detector first, so taps are still recognised alongside the swipe
		// tracking below.
		detector.onTouchEvent(event);
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			downX = event.getX();
		}
		else if(event.getAction() == MotionEvent.ACTION_UP){
			// A swipe needs at least 50 dp of horizontal travel between down and up. A leftward
			// move (negative dx, e.g. -200) shows index + 1, and a rightward one shows index - 1.
			float dx = event.getX() - downX;
			if(Math.abs(dx) >= AppLog.dpToPx(50.0f)){
				show(dx < 0 ? index + 1 : index - 1);
			}
		}
		// Consuming every event keeps the following MOVE and UP events coming to this view.
		return true;
	}
	/**
	 * Fires only once the detector has ruled out a double tap, so the first tap of a double never
	 * reaches the tap listener.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event){
		if(tapListener != null){
			tapListener.onClick(this);
		}
		return true;
	}
	@Override
	public boolean onDoubleTap(MotionEvent event){
		if(canZoom){
			// A double tap switches between scale 1 and 2; any other scale also returns to 1.
			float scale = imageView.getScaleX() == 1.0f ? 2.0f : 1.0f;
			imageView.setScaleX(scale);
			imageView.setScaleY(scale);
		}
		return true;
	}
	/**
	 * false leaves the events inside a double tap unhandled, since onDoubleTap already did the
	 * work.
	 */
	@Override
	public boolean onDoubleTapEvent(MotionEvent event){
		return false;
	}
}
