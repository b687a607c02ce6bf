/*
 * Reacts to connectivity broadcasts by relaunching MainActivity with action_wifi_enabled or
 * action_wifi_disabled, depending on whether AppUtils reports Wi-Fi available. It does this only
 * while this app's package is the top application.
 */
package com.dorneno.screenrunner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.dorneno.utils.AppUtils;

public class NetWorkStateReceiver extends BroadcastReceiver{

    private static final String LOGTAG = "CloudReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
    	if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Broadcasts that arrive while the app is not on top are ignored entirely.
            boolean isForground = AppUtils.isTopApplication(context, context.getPackageName());
    		if(isForground == true){
        		Intent intent2 = new Intent(context, MainActivity.class);
                boolean connected = AppUtils.isWifiAvailable(context);
                if(connected == true){
                    Log.i("server", "wifi is ok");
                    intent2.setAction("action_wifi_enabled");
                	// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's
                	// non-Activity context.
                	intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                	context.startActivity(intent2);
                }else{
                    Log.i("server", "wifi is disconnect");
                    intent2.setAction("action_wifi_disabled");
                	intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                	context.startActivity(intent2);
                }
            }
    	}
    }

}
