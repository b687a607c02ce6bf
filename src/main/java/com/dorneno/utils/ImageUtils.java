/*
 * Masks a bitmap into a rounded rectangle by drawing it onto a fresh canvas over a rounded mask.
 */
package com.dorneno.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ImageUtils {

	/**
	 * Returns a new ARGB_8888 bitmap of the same size whose corners are cut round with radii rx and
	 * ry; outside the corners it is transparent. The given bitmap is left as it is.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float rx, float ry) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Draws the mask first: an opaque rounded rect, anti-aliased so the corner edges get
		// partial alpha.
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rx, ry, paint);
		// SRC_IN keeps the bitmap's pixels only where the mask has alpha, scaled by that alpha, so
		// the area outside the corners stays transparent. The mask must already be drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
