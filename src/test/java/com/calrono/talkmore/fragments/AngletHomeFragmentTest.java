package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.DashBoardActivity;
import com.calrono.talkmore.DashboardTestUser;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AngletHomeFragmentTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("anglets@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.anglet_name)).getText().toString())) return row;
        }
        return null;
    }

    /**
     * A mini-app notification (its payload names "Bills") marks that mini app on the home tab until
     * it is opened; opening a mini app shows its page.
     */
    @Test
    public void theMiniAppANotificationNamedIsMarkedUntilOpened() throws Exception {
        AppPreferencesUtility.setAngletNotification(context, "Bills", true);
        Intent intent = new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", AngletHomeFragment.class.getName());
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(TestSupport.runUntil(() -> {
            DashboardTestUser.layout(activity);
            return row(list, "Bills") != null;
        }));
        assertEquals(View.VISIBLE, row(list, "Bills").findViewById(R.id.anglet_new_badge).getVisibility());
        assertEquals(View.GONE, row(list, "Recharge").findViewById(R.id.anglet_new_badge).getVisibility());

        row(list, "Bills").performClick();
        Intent page = TestSupport.nextStarted(WebViewActivity.class);
        assertEquals("https://localhost/bills", page.getStringExtra("url"));
        DashboardTestUser.layout(activity);
        assertEquals(View.GONE, row(list, "Bills").findViewById(R.id.anglet_new_badge).getVisibility());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://localhost/bills", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
