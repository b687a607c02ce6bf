/*
 * Displays the fixed image /sdcard/screenRunner/tmp/111.JPG in an ImageViewTouch and drives its
 * zoom and pan from gestures. Every touch on the root view goes to both a GestureDetector (scroll
 * to pan, double tap to toggle zoom) and a ScaleGestureDetector (pinch zoom). The pinch listener
 * keeps its own running scale across gestures, separate from the view's scale that the tap and
 * scroll handlers read.
 */
package com.dorneno.screenrunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;

import com.dorneno.utils.AppUtils;

public class PhotoViewActivity extends Activity {
	private ImageViewTouch mImageView;
	private static final String TAG = "photo";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_view);

		mImageView = (ImageViewTouch) findViewById(R.id.content);
		mImageView.setEnableTrackballScroll(true);

		View rootView = findViewById(R.id.rootview);
		setupOnTouchListeners(rootView);
		loadBitmap("/sdcard/screenRunner/tmp/111.JPG");
	}

	GestureDetector mGestureDetector;
	ScaleGestureDetector mScaleGestureDector;

	private void setupOnTouchListeners(View rootView) {
		mGestureDetector = new GestureDetector(this, new MyGestureListener());
		mScaleGestureDector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener(){
			private float mLastScaleFactor = 1.0f;
			private float mScaleFactorBegin;
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				float x = detector.getFocusX();
				float y = detector.getFocusY();
				
				// The target is the scale left by earlier pinches plus how far the detector's
				// factor has moved since this pinch began. For example, last 1.0, begin 1.0 and
				// now 1.4 give zoomTo(1.4) around the focus point.
				float scaleTo = mLastScaleFactor + (scaleFactor - mScaleFactorBegin);
				
				Log.i(TAG, "******onScale*******scale: " + scaleFactor + " x: " + x + " y: " + y + " scaleTo: " + scaleTo);
				mImageView.zoomTo(scaleTo, x, y);
				return super.onScale(detector);
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				float x = detector.getFocusX();
				float y = detector.getFocusY();
				
				Log.i(TAG, "******onScaleBegin*******scale: " + scaleFactor + " x: " + x + " y: " + y);
				
				mScaleFactorBegin = scaleFactor;

				return super.onScaleBegin(detector);
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				float x = detector.getFocusX();
				float y = detector.getFocusY();

				super.onScaleEnd(detector);
				
				// Commits the same sum as onScale, so the next pinch starts from here; for
				// example, 1.0 + (1.4 - 1.0) stores 1.4.
				mLastScaleFactor = mLastScaleFactor + (scaleFactor - mScaleFactorBegin);
				Log.i(TAG, "******onScaleEnd*******scale: " + scaleFactor + " x: " + x + " y: " + y + "  mLastScaleFactor: " + mLastScaleFactor);
			}

		});

		rootView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				mScaleGestureDector.onTouchEvent(event);
				// Returning true claims the down event, so the rest of the gesture keeps arriving
				// here.
				return true;
			}
		});
	}

	private class MyGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			ImageViewTouch imageView = mImageView;
			// Panning happens only while zoomed past 1x. The scroll distances are negated so the
			// image follows the finger.
			if (imageView.getScale() > 1f) {

				// If the scale is zoomed in, pan the image
				imageView.postTranslateCenter(-distanceX, -distanceY);

			}
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			ImageViewTouch imageView = mImageView;

			float targetScale;

			// Acts as a toggle: above 2x a double tap resets to 1x; otherwise it zooms to 3x
			// centered on the tap point.
			if (imageView.getScale() > 2f) {
				targetScale = 1f;
				mImageView.zoomTo(targetScale);
			} else {
				targetScale = 3.0f;
				Log.i(TAG, "onDoubleTap zoom 放大 x: " + e.getX() + " y: " + e.getY());
				mImageView.zoomToPoint(targetScale, e.getX(),
						e.getY());
			}

			return true;
		}

	}

	protected void loadBitmap(String path) {
		Bitmap map = AppUtils.getBitmap(this, path);
		Log.i(TAG, "loadBitmap: " + map + " path: " + path);
		// If decoding returns null, the view is left without an image.
		if (map != null) {
			mImageView.setImageRotateBitmapResetBase(new RotateBitmap(map, 0),
					true);
		}
	}
}
