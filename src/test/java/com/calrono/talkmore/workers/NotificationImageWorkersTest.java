package com.calrono.talkmore.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.calrono.cellfish.R;
import com.calrono.talkmore.FcmListenerService;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.notification.NotificationType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

import backend.BackendServer;

/**
 * Pushes with a picture: the picture is fetched over HTTP by LoadNotificationImageWorker (a
 * big-picture notification) or, for a custom push, by CustomNotificationWorker (its own layout).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationImageWorkersTest {
    /** A 1x1 PNG. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private Context context;
    private BackendServer server;
    private HttpServer pictures;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "pictures@example.com");
        // Where a push's pictures live (a web server of their own).
        pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/offer.png", exchange -> {
            exchange.sendResponseHeaders(200, PICTURE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PICTURE);
            }
        });
        pictures.start();
    }

    @After
    public void tearDown() throws Exception {
        pictures.stop(0);
        server.stop();
    }

    private String pictureUrl() {
        return "http://127.0.0.1:" + pictures.getAddress().getPort() + "/offer.png";
    }

    private Intent push() {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "Data pack at half price").putExtra("title", "Offer")
                .putExtra("level", "GREEN").putExtra("type", "NTR_PACK_EXPIRY").putExtra("notificationId", "43")
                .putExtra("big_picture", pictureUrl());
    }

    private Notification shown() {
        return shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(NotificationType.NTR_PACK_EXPIRY.getNotificationId());
    }

    @Test
    public void pushWithAPictureIsShownAsABigPicture() throws Exception {
        Robolectric.buildService(FcmListenerService.class, push()).create().startCommand(0, 1);
        TestSupport.runEnqueuedWork(context, "notImageLoad");
        Notification notification = shown();
        assertNotNull(notification);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("Data pack at half price", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void customPushIsLaidOutWithItsPictureRightOfTheText() throws Exception {
        Intent push = push().putExtra("isCustom", "true").putExtra("notificationStyle", "LTRI");
        Robolectric.buildService(FcmListenerService.class, push).create().startCommand(0, 1);
        TestSupport.runEnqueuedWork(context, "cusNo");
        Notification notification = shown();
        assertNotNull(notification);
        View laidOut = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("Offer", ((TextView) laidOut.findViewById(R.id.sender_name)).getText().toString());
        ImageView right = laidOut.findViewById(R.id.custom_notification_image_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertNotNull(right.getDrawable());
        assertEquals(View.GONE, laidOut.findViewById(R.id.smsImage).getVisibility());
    }
}
