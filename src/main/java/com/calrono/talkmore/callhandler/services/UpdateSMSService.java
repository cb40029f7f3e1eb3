package com.calrono.talkmore.callhandler.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.model.MessageEntry;

/**
 * Marks read, off the main thread, the conversation of the message whose id comes in the "id"
 * extra, then refreshes the SMS list and stops.
 */
public class UpdateSMSService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageEntry message = intent == null ? null : SmsHelper.getMessage(UpdateSMSService.this, intent.getLongExtra("id", -1L));
                if (message != null) {
                    SmsHelper.markConversationRead(UpdateSMSService.this, message);
                    SmsHelper.broadcastSmsRefresh(UpdateSMSService.this);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
