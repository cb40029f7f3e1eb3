package com.calrono.talkmore.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrono.talkmore.utils.Logger;

/**
 * Connectivity checks on the active network. The last state seen by updateNetworkState is kept in
 * a static field, so only changes are logged.
 */
public class NetworkUtility {

    private static final String TAG = NetworkUtility.class.getSimpleName();
    private static Boolean lastConnected = null;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void updateNetworkState(Context context) {
        boolean connected = isNetworkAvailable(context);
        if (lastConnected == null || lastConnected != connected) {
            Logger.log(TAG, "network " + (connected ? "connected" : "disconnected"));
        }
        lastConnected = connected;
    }
}
