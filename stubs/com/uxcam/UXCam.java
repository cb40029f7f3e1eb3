// Stand-in for the UXCam session-recording SDK: tracks whether a session is on and logs calls;
// nothing is recorded or uploaded.
package com.uxcam;

import android.util.Log;

public class UXCam {
    private static boolean recording;

    public static void startWithKey(String appKey) {
        recording = true;
        Log.d("UXCam", "session started");
    }

    public static void tagUsersName(String userName) {
        Log.d("UXCam", "user " + userName);
    }

    public static boolean isRecording() {
        return recording;
    }

    public static void cancelCurrentSession() {
        recording = false;
        Log.d("UXCam", "session cancelled");
    }
}
