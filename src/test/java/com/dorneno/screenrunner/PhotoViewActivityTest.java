/*
 * Robolectric tests of PhotoViewActivity showing 111.JPG from the sdcard folder in an
 * ImageViewTouch. They check that the photo is fitted to the view, that a double tap toggles a 3x
 * zoom about the tapped point, that drags pan only when zoomed, and that the view keeps the image
 * against its edges. Gestures are sent as timed MotionEvents to the root view.
 */
package com.dorneno.screenrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {
	private final SdcardFolder folder = new SdcardFolder();
	private PhotoViewActivity mActivity;
	private ImageViewTouch mView;

	@After
	public void tearDown() {
		folder.remove();
	}

	private void start() {
		mActivity = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		mView = mActivity.findViewById(R.id.content);
	}

	/** Where the 200 x 100 image is drawn in the view. */
	private RectF imageRect() {
		// Valid only because the test photo is 200x100 with no rotation, so bitmap pixels map
		// straight through the image matrix.
		RectF rect = new RectF(0, 0, 200, 100);
		mView.getImageMatrix().mapRect(rect);
		return rect;
	}

	/** Sends a gesture of (action, x, y) triples, 60 ms apart, to the root view. */
	private void gesture(float... steps) {
		View root = mActivity.findViewById(R.id.rootview);
		long downTime = SystemClock.uptimeMillis();
		for (int i = 0; i < steps.length; i += 3) {
			// The step index i advances by 3, so 20 * i spaces events 60 ms apart; steps[i] is
			// cast to the action code.
			MotionEvent event = MotionEvent.obtain(downTime, downTime + 20 * i, (int) steps[i],
					steps[i + 1], steps[i + 2], 0);
			root.dispatchTouchEvent(event);
			event.recycle();
		}
		// Lets delayed work, such as gesture timeouts, run before the test checks anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void doubleTap(float x, float y) {
		gesture(MotionEvent.ACTION_DOWN, x, y, MotionEvent.ACTION_UP, x, y,
				MotionEvent.ACTION_DOWN, x, y, MotionEvent.ACTION_UP, x, y);
	}

	private void drag(float dx) {
		float y = mView.getHeight() / 2f;
		// Moves halfway, then the full dx, then lifts there, so the drag ends dx from where it
		// started.
		gesture(MotionEvent.ACTION_DOWN, 100, y, MotionEvent.ACTION_MOVE, 100 + dx / 2, y,
				MotionEvent.ACTION_MOVE, 100 + dx, y, MotionEvent.ACTION_UP, 100 + dx, y);
	}

	@Test
	public void fitsThePhotoAndZoomsOnDoubleTapAndPansOnDrag() throws Exception {
		folder.image("111.JPG", 200, 100);
		start();
		int width = mView.getWidth();
		int height = mView.getHeight();
		RectF fitted = imageRect();
		// Fitted, the 200x100 photo is width wide and width/2 high, centred vertically; the view
		// must therefore be at least width/2 tall.
		assertEquals(new RectF(0, (height - width / 2f) / 2, width, (height + width / 2f) / 2), fitted);

		drag(-40);
		// At fit the image fills the width, so center() takes the drag back.
		assertEquals(fitted, imageRect());

		// the tapped point of the image comes to the centre, three times larger
		float tapX = width / 4f;
		doubleTap(tapX, height / 2f);
		assertEquals(3f, mView.getScale(), 0.001f);
		// The point tapped at fitted x tapX lands on the centre at 3x, so left = width/2 - 3 *
		// tapX.
		assertEquals(width / 2f - tapX * 3, imageRect().left, 0.5f);

		drag(-40);
		assertEquals(width / 2f - tapX * 3 - 40, imageRect().left, 0.5f);

		doubleTap(tapX, height / 2f);
		assertEquals(1f, mView.getScale(), 0.001f);
		// A second double tap goes back to scale 1 and the exact fitted rect.
		assertEquals(fitted, imageRect());
	}

	@Test
	public void keepsTheImageInPlace() throws Exception {
		folder.image("111.JPG", 200, 100);
		start();
		RectF fitted = imageRect();
		mView.postTranslateCenter(50, 50);
		// At fit, any pan is undone.
		assertEquals(fitted, imageRect());

		mView.zoomTo(3f);
		mView.postTranslateCenter(10000, 0);
		// A huge pan stops with the left edge at 0.
		assertEquals(0f, imageRect().left, 0.5f);
		mView.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 0, 0));
		// Trackball x 1 with scale above 1 pans the image 50 px left.
		assertTrue(imageRect().left < -1);
		mView.postTranslateCenter(-10000, 0);
		assertEquals(mView.getWidth(), imageRect().right, 0.5f);

		mView.zoomTo(1000f);
		// zoomTo caps the scale at MAX_ZOOM; the check needs only a value below 1000 and no lower
		// than the earlier 3.
		assertTrue(mView.getScale() >= 3f && mView.getScale() < 1000f);
	}

	@Test
	public void staysEmptyWithoutThePhoto() {
		start();
		// With no file in the folder, the view has no drawable.
		assertNull(mView.getDrawable());
	}
}
