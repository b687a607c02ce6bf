/*
 * Test helper that creates files under /sdcard/screenRunner/tmp and remembers everything it made,
 * including any missing parent folders, in creation order. remove() walks that record backwards so
 * each folder is empty by the time it is deleted.
 */
package com.dorneno.screenrunner;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Files a test makes in /sdcard/screenRunner/tmp; remove() deletes them and the folders it made. */
class SdcardFolder {
	static final File TMP = new File("/sdcard/screenRunner/tmp");
	private final ArrayList<File> mMade = new ArrayList<File>();

	File file(String name) {
		// Records each missing folder from TMP upward, inserting at the front so the outermost
		// comes first.
		for (File dir = TMP; !dir.exists(); dir = dir.getParentFile()) {
			mMade.add(0, dir);
		}
		// Folders are created only after being recorded; later calls find TMP and record nothing.
		TMP.mkdirs();
		File file = new File(TMP, name);
		// A file is registered even if the test never writes it, so files the app writes there,
		// such as thumbnails, are also removed.
		mMade.add(file);
		return file;
	}

	/** A solid red JPEG of that size. */
	File image(String name, int width, int height) throws IOException {
		File file = file(name);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90, so pixels come out close to red but not exact.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	void remove() {
		// Reverse order deletes files before their folder and inner folders before outer ones,
		// since a folder must be empty to be deleted.
		for (int i = mMade.size() - 1; i >= 0; i--) {
			mMade.get(i).delete();
		}
	}
}
