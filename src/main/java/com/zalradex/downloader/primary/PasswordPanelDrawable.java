/*
 * Fills a rounded rectangle whose corners are all 10 dp, converted to pixels through AppLog, with
 * one fixed paint color.
 */
package com.zalradex.downloader.primary;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

import common.AppLog;

public class PasswordPanelDrawable extends ShapeDrawable {
	public PasswordPanelDrawable(AcyWifiShare owner){
		super(new RoundRectShape(radii(AppLog.dpToPxFloat(10.0f)), null, null));
		getPaint().setColor(0x33ffffff);
	}
	/**
	 * Eight values: an x and a y radius for each corner.
	 */
	private static float[] radii(float radius){
		float[] radii = new float[8];
		Arrays.fill(radii, radius);
		return radii;
	}
}
