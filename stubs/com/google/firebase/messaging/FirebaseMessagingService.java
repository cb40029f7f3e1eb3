// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service that turns a
// delivered push intent (action com.google.firebase.MESSAGING_EVENT) into onNewToken when it
// carries a "token" extra, else into onMessageReceived with its string extras as the data map.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String token = extras.getString("token");
            if (token != null) {
                onNewToken(token);
            } else {
                Map<String, String> data = new HashMap<>();
                for (String key : extras.keySet()) {
                    if (extras.get(key) instanceof String) {
                        data.put(key, extras.getString(key));
                    }
                }
                onMessageReceived(new RemoteMessage(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
