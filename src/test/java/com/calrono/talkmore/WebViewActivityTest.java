package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.model.ActionsToPerform;
import com.calrono.talkmore.notification.Level;
import com.calrono.talkmore.notification.NotificationGenerator;
import com.calrono.talkmore.notification.NotificationPayload;
import com.calrono.talkmore.notification.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A notification that asks to open a page opens it in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void notificationOpensItsPageInTheWebView() throws Exception {
        TestSupport.resetAppCaches();
        Context context = RuntimeEnvironment.getApplication();
        NotificationPayload payload = new NotificationPayload("Offers", NotificationType.NTG_RICH_NOTIFICATION,
                "See what is new", new HashMap<String, String>(), Level.GREEN, ActionsToPerform.OpenURL);
        payload.setUrlToOpen("http://localhost/offers/coupon");

        Intent intent = NotificationGenerator.createTargetIntent(context, payload);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://localhost/offers/coupon", shadowOf(webView).getLastLoadedUrl());
    }
}
