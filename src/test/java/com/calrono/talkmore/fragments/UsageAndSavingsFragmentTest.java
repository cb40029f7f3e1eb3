package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.DashBoardActivity;
import com.calrono.talkmore.DashboardTestUser;
import com.calrono.talkmore.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UsageAndSavingsFragmentTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("usage@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With a month of calls on the phone synced and then a local-call pack bought: the local card
     * shows the pack, the phone's local minutes (5 + 5 + 3, each call billed per started minute)
     * and its 28 days, and its savings face what the backend reckoned from the two calls made under
     * the pack: 8 minutes at 0.30 instead of 1.00 = 5.60, to which the card adds its fixed 50.
     */
    @Test
    public void localCardShowsPhoneMinutesUnderThePackAndTheSavingsTheBackendReckoned() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);

        DashBoardActivity activity = DashboardTestUser.openDashboard(context, "USAGE_FRAGMENT");
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.runUntil(() -> {
            DashboardTestUser.layout(activity);
            View local = DashboardTestUser.usageCard(cards, "Local calls at 30p/min");
            return local != null && DashboardTestUser.text(local, R.id.savingTwotextPercentage).equals("₹ 55.60");
        }));
        View local = DashboardTestUser.usageCard(cards, "Local calls at 30p/min");
        assertEquals("13 Mins", DashboardTestUser.text(local, R.id.package_type_usage));
        assertEquals("28 days", DashboardTestUser.text(local, R.id.resource_validity));
        // The pack has no minutes to run out of: its gauge shows the 13 minutes against the 13
        // they project to over the period just begun, i.e. full.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(100.0, (double) ReflectionHelpers.getField(local.findViewById(R.id.usageSpeedGauge), "speed"), 0.5);
    }

    /** A phone with no usage and no pack: each card is an empty buy card, with nothing used or saved. */
    @Test
    public void withoutUsageTheCardsShowNothingUsedOrSaved() throws Exception {
        DashBoardActivity activity = DashboardTestUser.openDashboard(context, "USAGE_FRAGMENT");
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.runUntil(() -> {
            DashboardTestUser.layout(activity);
            return DashboardTestUser.usageCard(cards, "LOCAL") != null;
        }));
        View local = DashboardTestUser.usageCard(cards, "LOCAL");
        assertEquals(View.VISIBLE, local.findViewById(R.id.missing_saving_layout_usage).getVisibility());
        assertEquals("0 Mins", DashboardTestUser.text(local, R.id.package_type_usage_buy_card));
        assertEquals("₹ 0", DashboardTestUser.text(local, R.id.missing_saving));
        assertEquals("0 MB", DashboardTestUser.text(DashboardTestUser.usageCard(cards, "DATA"), R.id.package_type_usage_buy_card));
    }

}
