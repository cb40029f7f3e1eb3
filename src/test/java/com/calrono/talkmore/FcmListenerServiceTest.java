package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrono.talkmore.notification.NotificationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        TestSupport.registerNewUser(context, "asha@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A push delivered to the app's messaging service shows the notification it describes and is
     * reported RECEIVED; swiping the notification away reports it DISMISSED.
     */
    @Test
    public void pushShowsItsNotificationAndItsFateIsReported() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "Your pack ends tomorrow").putExtra("title", "Pack expiry")
                .putExtra("level", "RED").putExtra("type", "NTR_PACK_EXPIRY").putExtra("notificationId", "42");
        Robolectric.buildService(FcmListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(NotificationType.NTR_PACK_EXPIRY.getNotificationId());
        assertNotNull(shown);
        assertEquals("Pack expiry", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your pack ends tomorrow", shadowOf(shown).getContentText().toString());
        TestSupport.runEnqueuedWork(context, "notStatus");
        assertEquals(Collections.singletonList("RECEIVED"), server.stored("notificationStatus"));

        shown.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.runEnqueuedWork(context, "notStatus");
        assertEquals(Collections.singletonList("DISMISSED"), server.stored("notificationStatus"));
    }
}
