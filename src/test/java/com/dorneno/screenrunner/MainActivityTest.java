/*
 * Robolectric tests of MainActivity and of the connectivity receiver. Wifi and the top running
 * task are faked through the shadows of ConnectivityManager and ActivityManager. Started
 * activities are read back from the activity's or the application's shadow.
 */
package com.dorneno.screenrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application mApp = RuntimeEnvironment.getApplication();

	private void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Builds a wifi NetworkInfo whose isConnected follows the given state; it is marked
		// available either way.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				null, ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	private void setTopPackage(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Only the package of topActivity matters to isTopApplication; the class part can be
		// anything.
		task.topActivity = new ComponentName(packageName, packageName + ".Top");
		shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
	}

	private static ViewGroup layoutOf(MainActivity activity) {
		// Child 0 of the content frame is the LinearLayout built in setupUI.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsTheWifiStateAndOpensGalleryAndPhotoView() {
		setWifi(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup layout = layoutOf(activity);
		// The default intent carries no wifi action, so the hint follows the connected wifi.
		assertEquals(activity.getString(R.string.open_desktop_client),
				((TextView) layout.getChildAt(0)).getText().toString());

		// getNextStartedActivity consumes each intent, so the second check sees only the photo
		// view start.
		layout.getChildAt(1).performClick();
		assertEquals(GalleryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		layout.getChildAt(2).performClick();
		assertEquals(PhotoViewActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The action wins over the still-connected wifi.
		activity = Robolectric.buildActivity(MainActivity.class,
				new Intent("action_wifi_disabled")).setup().get();
		assertEquals(activity.getString(R.string.open_wifi),
				((TextView) layoutOf(activity).getChildAt(0)).getText().toString());
	}

	private Intent receiveConnectivityChange() {
		// The broadcast is delivered on the main looper, so it is idled before reading what was
		// started.
		mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(mApp).getNextStartedActivity();
	}

	@Test
	public void receiverReopensMainActivityWithTheWifiStateOnlyWhileOnTop() {
		setTopPackage(mApp.getPackageName());
		setWifi(true);
		Intent started = receiveConnectivityChange();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("action_wifi_enabled", started.getAction());

		setWifi(false);
		// With wifi disconnected, the same broadcast names the other state.
		assertEquals("action_wifi_disabled", receiveConnectivityChange().getAction());

		setTopPackage("com.example.other");
		// With another package on top, nothing is started even though connectivity changed.
		assertNull(receiveConnectivityChange());
	}
}
