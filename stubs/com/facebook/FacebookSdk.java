// Stand-in for the Facebook SDK: keeps the auto-logging switch; no events are sent.
package com.facebook;

import android.util.Log;

public class FacebookSdk {
    private static boolean autoLogAppEventsEnabled;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
        Log.d("FacebookSdk", "auto log app events " + enabled);
    }
}
