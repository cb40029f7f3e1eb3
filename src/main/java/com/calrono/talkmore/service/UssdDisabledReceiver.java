package com.calrono.talkmore.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.calrono.talkmore.callhandler.Utilities.NotificationHelper;
import com.calrono.talkmore.jobs.JobManagerUtility;
import com.calrono.talkmore.notification.NotificationEndStatus;
import com.calrono.talkmore.notification.NotificationPayload;

/**
 * The tap on the notification that the accessibility service (which reads USSD replies) is off:
 * the tap is reported, the notification removed and the accessibility settings opened.
 */
public class UssdDisabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationPayload payload = (NotificationPayload) intent.getSerializableExtra("INTENT_KEY_NOTIFICATION_PAYLOAD");
        if (payload != null) {
            JobManagerUtility.scheduleNotificationStatus(payload, NotificationEndStatus.CLICKED);
            NotificationHelper.trackNotificationStatus(context, payload, NotificationEndStatus.CLICKED);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(payload.getType().getNotificationId());
        }
        Intent settingsIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingsIntent);
    }
}
