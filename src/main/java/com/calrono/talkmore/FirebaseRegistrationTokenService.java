package com.calrono.talkmore;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.jobs.JobManagerUtility;

public class FirebaseRegistrationTokenService extends IntentService {

    public FirebaseRegistrationTokenService() {
        // The name passed to super labels this service's worker thread.
        super("RegIntentService");
    }

    /**
     * A token that is new, or not yet registered, is stored as unsent and handed to the token job,
     * which registers it with the server (registerGcmToken).
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String token = FirebaseMessaging.getInstance().getToken();
        if (!token.equals(AppPreferencesUtility.getFcmToken(this)) || !AppPreferencesUtility.isTokenSent(this)) {
            AppPreferencesUtility.saveFcmToken(this, token);
            AppPreferencesUtility.setTokenSent(this, false);
            JobManagerUtility.scheduleFirebaseToken();
        }
    }

}
