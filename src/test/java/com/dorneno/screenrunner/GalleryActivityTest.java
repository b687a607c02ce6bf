/*
 * Robolectric tests of GalleryActivity against a real folder on the fake sdcard. They check that
 * each image gets a 96x96 rounded thumbnail named thumbnail_ plus its name, that an existing
 * thumbnail is reused, and that nothing is listed or written without mounted storage or the
 * folder. SdcardFolder records every file and folder a test makes, and tearDown removes them.
 */
package com.dorneno.screenrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	private final SdcardFolder folder = new SdcardFolder();

	@After
	public void tearDown() {
		folder.remove();
	}

	private ListAdapter runGallery() throws Exception {
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		// Thumbnails are made by mTask off the main thread. Waiting on it, then idling the main
		// looper, lets the results it posts reach the adapter before the grid is read.
		activity.mTask.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GridView is the first child of the content frame.
		return ((GridView) content.getChildAt(0)).getAdapter();
	}

	@Test
	public void showsRoundedThumbnailOfEachImageAndReusesEarlierOnes() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// wide and small have no thumbnail yet; old already has a 10x10 one that must be kept.
		folder.image("wide.jpg", 400, 200);
		folder.image("small.jpg", 30, 50);
		File wide = folder.file("thumbnail_wide.jpg");
		File small = folder.file("thumbnail_small.jpg");
		folder.image("old.jpg", 400, 200);
		File old = folder.image("thumbnail_old.jpg", 10, 10);

		ListAdapter adapter = runGallery();

		for (File thumbnail : new File[] {wide, small}) {
			// A fresh thumbnail must be 96x96, transparent at the rounded bottom-left corner and
			// opaque in the middle. Red is checked as > 200, not 255, because the source is a
			// JPEG.
			Bitmap bitmap = BitmapFactory.decodeFile(thumbnail.getPath());
			assertEquals(96, bitmap.getWidth());
			assertEquals(96, bitmap.getHeight());
			assertEquals(0, Color.alpha(bitmap.getPixel(0, 95)));
			assertEquals(255, Color.alpha(bitmap.getPixel(48, 48)));
			assertTrue(Color.red(bitmap.getPixel(48, 48)) > 200);
		}
		// Still 10 wide, so the existing thumbnail was reused, not rewritten.
		assertEquals(10, BitmapFactory.decodeFile(old.getPath()).getWidth());
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			shown.add(((GalleryActivity.IconItemInfo) adapter.getItem(i)).thumbnail_path);
			GalleryActivity.DiySkinItemView item =
					(GalleryActivity.DiySkinItemView) adapter.getView(i, null, null);
			assertNotNull(item.mIcon.getDrawable());
		}
		// thumbnail_ files are not listed as photos of their own, so only the three source images
		// count.
		assertEquals(3, adapter.getCount());
		assertEquals(Set.of(wide.getPath(), small.getPath(), old.getPath()), shown);
	}

	@Test
	public void staysEmptyWithoutStorageOrFolder() throws Exception {
		// Precondition: cleanup left no folder, so the first run sees none.
		assertFalse(SdcardFolder.TMP.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(0, runGallery().getCount());

		folder.image("a.jpg", 100, 100);
		// With the image present but storage removed, nothing is listed and no thumbnail is
		// written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(0, runGallery().getCount());
		assertFalse(new File(SdcardFolder.TMP, "thumbnail_a.jpg").exists());
	}
}
