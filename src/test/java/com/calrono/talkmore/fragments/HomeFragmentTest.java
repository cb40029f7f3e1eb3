package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calrono.cellfish.R;
import com.calrono.talkmore.DashboardTestUser;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.usageapi.UsageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The home page with its call-to-action cards and the savings tab (MySavingFragment); nothing in
 * this tree adds it, so the test hosts it as a screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("home@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serversCardsReplaceTheDefaultOnesAndTheSavingsTabShowsTheTotalSaved() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);
        String saved = MiscUtility.formatCurrency(TestSupport.api(context, UsageApi.class).getActivePackages().getTotalSavings());
        assertNotEquals(MiscUtility.formatCurrency(new Money(0L)), saved);

        HomeFragment home = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("FRAGMENT_TO_OPEN_PARAM", 0);
        home.setArguments(arguments);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        ViewPager cards = host.findViewById(R.id.call_to_action_pager);
        assertEquals(3, cards.getAdapter().getCount());   // the defaults until the server answers
        assertTrue(TestSupport.runUntil(() -> cards.getAdapter().getCount() == 2));
        TextView savings = host.findViewById(R.id.saving_amount);
        assertTrue(TestSupport.runUntil(() -> savings.getText().toString().equals(saved)));
    }
}
