package com.calrono.talkmore.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service: announces its start to GenericReceiver ("accstart") and hands
 * it the text of each USSD reply window the phone app shows ("ussdtext").
 */
public class UssdService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        sendBroadcast(new Intent("com.calrono.talkmore.accstart").setPackage(getPackageName()));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // The USSD reply is the phone app's dialog; its event carries the dialog's text.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && "com.android.phone".equals(String.valueOf(event.getPackageName()))
                && String.valueOf(event.getClassName()).endsWith("AlertDialog")) {
            sendBroadcast(new Intent("com.calrono.talkmore.ussdtext").setPackage(getPackageName())
                    .putExtra("ussdtext", TextUtils.join("\n", event.getText()))
                    .putExtra("timeStamp", System.currentTimeMillis()));
        }
    }

    @Override
    public void onInterrupt() {
    }
}
