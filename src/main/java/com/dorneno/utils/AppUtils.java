/*
 * Stateless static helpers for the app. They check external storage, save a bitmap as PNG, decode
 * an image file, test whether a package owns the top running task, and report whether wifi is
 * connected; the last two query a system service on every call.
 */
package com.dorneno.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AppUtils {
	private static final String TAG = "AppUtils";

	/** True when external storage is mounted and can be read and written. */
	public static boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Writes the bitmap as PNG, so that transparent parts such as rounded corners stay transparent. */
	public static void saveBitmapToFile(Bitmap bitmap, String path) {
		// try-with-resources closes the stream even if compress throws. An IOException, including
		// a path that can't be opened, is only logged, so the caller gets no sign of failure.
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e(TAG, "saveBitmapToFile failed, path: " + path, e);
		}
	}

	/** Decodes the image file at path; null when the file is missing or is no image. */
	public static Bitmap getBitmap(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** True when the top activity of the top running task belongs to packageName. */
	public static boolean isTopApplication(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one on top.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName topActivity = tasks.get(0).topActivity;
		// A null topActivity counts as not on top.
		return topActivity != null && packageName.equals(topActivity.getPackageName());
	}

	/** True when the wifi network is connected. */
	public static boolean isWifiAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// No wifi NetworkInfo at all counts as not connected.
		return info != null && info.isConnected();
	}
}
