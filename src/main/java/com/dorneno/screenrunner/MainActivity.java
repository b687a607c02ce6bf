/*
 * Builds the launcher layout in code: a wifi hint line above two buttons that start
 * GalleryActivity and PhotoViewActivity. The hint follows the launching intent's action when that
 * action names a wifi state, and otherwise asks AppUtils for the live wifi connection.
 */
package com.dorneno.screenrunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorneno.utils.AppUtils;

/**
 * The launcher screen: shows the wifi state and opens the gallery and the photo view.
 * NetWorkStateReceiver reopens it with an action that names the wifi state.
 */
public class MainActivity extends Activity {
	private static final String TAG = "main";
	/**
	 * These strings must match the actions the receiver sets; the tests start the activity with
	 * the same literal values.
	 */
	private static final String ACTION_WIFI_ENABLED = "action_wifi_enabled";
	private static final String ACTION_WIFI_DISABLED = "action_wifi_disabled";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupUI(this);
	}

	private void setupUI(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView stateView = new TextView(context);
		// Connected wifi shows open_desktop_client, otherwise open_wifi.
		stateView.setText(isWifiEnabled() ? R.string.open_desktop_client : R.string.open_wifi);
		layout.addView(stateView);
		// Child order is fixed: text at 0, gallery button at 1, photo view button at 2; the tests
		// click by these indices.
		layout.addView(createButton(context, R.string.open_gallery, GalleryActivity.class));
		layout.addView(createButton(context, R.string.open_photo_view, PhotoViewActivity.class));

		setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** The state that the receiver's action names, or else the state asked for now. */
	private boolean isWifiEnabled() {
		String action = getIntent().getAction();
		Log.i(TAG, "action: " + action);
		if (ACTION_WIFI_ENABLED.equals(action)) {
			return true;
		}
		if (ACTION_WIFI_DISABLED.equals(action)) {
			return false;
		}
		// Any other action, or none, falls back to the live wifi connection.
		return AppUtils.isWifiAvailable(this);
	}

	private Button createButton(Context context, int textId, final Class<? extends Activity> target) {
		Button button = new Button(context);
		button.setText(textId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// target is final so the anonymous listener can capture it; each click starts a
				// fresh intent.
				startActivity(new Intent(MainActivity.this, target));
			}
		});
		return button;
	}
}
