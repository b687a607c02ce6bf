/*
 * Pairs a bitmap with its display rotation and supplies the turned size and the matrix that
 * ImageViewTouch fits into its view.
 */
package com.dorneno.screenrunner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation, in degrees, that it is to be shown at.
 */
public class RotateBitmap {
	private final Bitmap mBitmap;
	private final int mRotation;

	public RotateBitmap(Bitmap bitmap, int rotation) {
		mBitmap = bitmap;
		// A rotation of 450 becomes 90; Java's % keeps the sign of the input.
		mRotation = rotation % 360;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	/** Maps the bitmap, turned by its rotation, onto (0, 0, getWidth(), getHeight()). */
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		matrix.setRotate(mRotation, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
		// Rotating about the bitmap centre leaves the bounding box centred there; shifting by half
		// the size change moves it to the origin. At 90 degrees, 200x100 rotates to x 50..150, y
		// -50..150, and the shift (-50, 50) gives 0..100 by 0..200.
		matrix.postTranslate((getWidth() - mBitmap.getWidth()) / 2f,
				(getHeight() - mBitmap.getHeight()) / 2f);
		return matrix;
	}

	private boolean isOrientationChanged() {
		// Odd multiples of 90 swap width and height: 90 and 270 swap, 180 does not.
		return (mRotation / 90) % 2 != 0;
	}

	/** The width once rotated. */
	public int getWidth() {
		return isOrientationChanged() ? mBitmap.getHeight() : mBitmap.getWidth();
	}

	/** The height once rotated. */
	public int getHeight() {
		return isOrientationChanged() ? mBitmap.getWidth() : mBitmap.getHeight();
	}
}
