/*
 * Builds a fixed-size thumbnail from an image file in two decodes: the first reads only the size,
 * the second decodes at a reduced sample size.
 */
package com.dorneno.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

public class MxThumbnailUtils {

	/**
	 * Decodes the image at path, sampled down by powers of two but never below width x height, and
	 * returns a new bitmap of exactly width x height, centre-cropped and scaled. Null when the file
	 * can't be decoded.
	 */
	public static Bitmap extractThumbnail(Context context, String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Fills only outWidth and outHeight, allocating no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int sampleSize = 1;
		// Doubles while the next halving still covers both target sides. 400x200 into 96x96 gives
		// 2 (decoded at 200x100), since 4 would leave only 50 in height.
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			return null;
		}
		// OPTIONS_RECYCLE_INPUT recycles source, so source must not be used afterwards. A source
		// smaller than the target, such as 30x50, is scaled up.
		return ThumbnailUtils.extractThumbnail(source, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
