/*
 * Shows a bitmap inside an ImageView through a matrix that the user can zoom and pan. The drawn
 * matrix is always rebuilt as base then supp. Base holds the rotation and the fit, and is
 * recomputed whenever the bitmap or the view size changes. Supp holds the zoom and pan and
 * survives layouts. Every change to supp ends in center(), which pulls the image back into place
 * and pushes the combined matrix to the view, so callers never set the image matrix themselves.
 */
package com.dorneno.screenrunner;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that draws its bitmap through a matrix: a base matrix that fits the rotated bitmap
 * into the view, centred, times the user's zoom and pan (the supplementary matrix).
 */
public class ImageViewTouch extends ImageView {
	private static final float MAX_ZOOM = 4f;
	private static final float TRACKBALL_SCROLL_STEP = 50f;

	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	/**
	 * Scratch array for getScale, reused so that reading the zoom allocates nothing.
	 */
	private final float[] mMatrixValues = new float[9];
	private RotateBitmap mBitmapDisplayed;
	private boolean mEnableTrackballScroll;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With any other scale type, ImageView would ignore the matrix passed to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the bitmap fitted to the view, the zoom and pan reset when resetSupp. Before the view has
	 * a size the fit waits for onLayout.
	 */
	public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
		mBitmapDisplayed = bitmap;
		setImageBitmap(bitmap.getBitmap());
		if (resetSupp) {
			mSuppMatrix.reset();
		}
		// Base is recomputed before center() because center measures the image through base times
		// supp.
		setBaseMatrix();
		center();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout so a size change refits the base; supp is kept, so the user's zoom
		// carries over.
		setBaseMatrix();
		center();
	}

	public void setEnableTrackballScroll(boolean enable) {
		mEnableTrackballScroll = enable;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Only a zoomed image pans; at scale 1 center() would pull the fitted image straight back.
		// Example: trackball x 1 gives dx -50, moving the image 50 px left.
		if (mEnableTrackballScroll && getScale() > 1f) {
			postTranslateCenter(-event.getX() * TRACKBALL_SCROLL_STEP,
					-event.getY() * TRACKBALL_SCROLL_STEP);
			return true;
		}
		return super.onTrackballEvent(event);
	}

	/** The user's zoom, 1 when fitted. */
	public float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		// Supp only ever gets postScale and postTranslate, so MSCALE_X is the zoom factor itself.
		return mMatrixValues[Matrix.MSCALE_X];
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/** Zooms to scale, at most MAX_ZOOM, about (centerX, centerY). */
	public void zoomTo(float scale, float centerX, float centerY) {
		if (scale > MAX_ZOOM) {
			scale = MAX_ZOOM;
		}
		// Supp is scaled by the ratio, not set: from zoom 2, zoomTo(3) posts 1.5, and a scale of
		// 1000 is cut to 4, posting 2.
		float deltaScale = scale / getScale();
		mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		center();
	}

	/** Zooms to scale and brings the point (x, y) to the view's centre. */
	public void zoomToPoint(float scale, float x, float y) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Shifting first puts (x, y) at the centre, and scaling about the centre then leaves it
		// there. Example: view 400 wide, image left edge at 0, x 100, zoom 3. The shift moves the
		// left edge to 100, and scaling about 200 puts it at 200 + 3 * (100 - 200) = -100.
		mSuppMatrix.postTranslate(centerX - x, centerY - y);
		zoomTo(scale, centerX, centerY);
	}

	/** Pans by dx, dy, then keeps the image in place. */
	public void postTranslateCenter(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		center();
	}

	private void setBaseMatrix() {
		mBaseMatrix.reset();
		// With no bitmap or no size yet, base stays identity; onLayout fits it later.
		if (mBitmapDisplayed == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float width = mBitmapDisplayed.getWidth();
		float height = mBitmapDisplayed.getHeight();
		// Fits the rotated size whole. A 200x100 bitmap at 90 degrees is 100x200; in a 480x800
		// view the scale is min(4.8, 4) = 4, giving 400x800 moved right by 40.
		float scale = Math.min(getWidth() / width, getHeight() / height);
		// The rotation comes first, so the fit scale applies to the already turned bitmap.
		mBaseMatrix.set(mBitmapDisplayed.getRotateMatrix());
		mBaseMatrix.postScale(scale, scale);
		mBaseMatrix.postTranslate((getWidth() - width * scale) / 2f,
				(getHeight() - height * scale) / 2f);
	}

	/**
	 * Centres the image on an axis where it is smaller than the view, and closes any gap at its
	 * edges where it is larger; then shows it through the resulting matrix.
	 */
	private void center() {
		if (mBitmapDisplayed != null && getWidth() > 0 && getHeight() > 0) {
			// The raw bitmap bounds are used because base already holds the rotation; mapping them
			// gives where the image lands on screen.
			RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(),
					mBitmapDisplayed.getBitmap().getHeight());
			getImageViewMatrix().mapRect(rect);
			// A translate posted onto supp shifts the final image by the same screen amount, since
			// supp is applied last.
			mSuppMatrix.postTranslate(centerDelta(rect.left, rect.right, getWidth()),
					centerDelta(rect.top, rect.bottom, getHeight()));
		}
		// Rebuilt here because supp just changed; mDisplayMatrix is one shared instance, so any
		// later getImageViewMatrix call overwrites it.
		setImageMatrix(getImageViewMatrix());
	}

	private static float centerDelta(float start, float end, int viewSize) {
		// Smaller than the view: centre it. Span 100..300 in 480 moves by (480 - 200) / 2 - 100 =
		// 40, to 140..340.
		if (end - start < viewSize) {
			return (viewSize - (end - start)) / 2f - start;
		}
		// Larger, with a gap at the start: span 20..1020 in 480 moves by -20, to 0..1000.
		if (start > 0) {
			return -start;
		}
		// Gap at the end: span -600..400 in 480 moves by 80, to -520..480.
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	private Matrix getImageViewMatrix() {
		// Base maps bitmap pixels to the fitted rect; supp then zooms and pans in view
		// coordinates.
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}
}
