package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.jobs.JobManagerUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UsageBubbleActivityTest {
    private static final int[] BUBBLES = {R.id.fifth_balloon_size, R.id.fourth_balloon_layout, R.id.third_balloon_layout,
            R.id.second_balloon_layout, R.id.fist_balloon_layout, R.id.other_balloon_size};
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("bubbles@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View bubble(UsageBubbleActivity activity, String number) {
        for (int id : BUBBLES) {
            View bubble = activity.findViewById(id);
            if (bubble.getVisibility() == View.VISIBLE && number.equals(DashboardTestUser.text(bubble, R.id.nickname)))
                return bubble;
        }
        return null;
    }

    /**
     * The local pack's card opens the top numbers of the month's local calls, one bubble a number
     * with its calls, talk time and what the backend reckoned they saved (₹ 3.50 on the 5 minutes
     * at 30 paise instead of a rupee); a bubble opens the list of that number's calls.
     */
    @Test
    public void localCardOpensTheTopNumbersAndABubbleItsCalls() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);
        // The backend's savings on each call come back with the logs' download.
        JobManagerUtility.scheduleDownloadLog();
        TestSupport.runEnqueuedWork(context, "downloadLog");

        DashBoardActivity dashboard = DashboardTestUser.openDashboard(context, "USAGE_FRAGMENT");
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.runUntil(() -> {
            DashboardTestUser.layout(dashboard);
            return DashboardTestUser.usageCard(cards, "Local calls at 30p/min") != null;
        }));
        DashboardTestUser.usageCard(cards, "Local calls at 30p/min").findViewById(R.id.view_container).performClick();
        Intent top = TestSupport.nextStarted(UsageBubbleActivity.class);
        assertNotNull(top);

        UsageBubbleActivity activity = Robolectric.buildActivity(UsageBubbleActivity.class, top).setup().get();
        assertTrue(TestSupport.runUntil(() -> bubble(activity, "+919810012346") != null));
        View often = bubble(activity, "+919810012345");
        assertNotNull(often);
        assertEquals("2 calls", DashboardTestUser.text(often, R.id.total_calls));
        assertEquals("10 mins,0 sec", DashboardTestUser.text(often, R.id.total_duration));
        assertEquals("₹ 3.50", DashboardTestUser.text(often, R.id.total_savings));
        assertEquals("1 calls", DashboardTestUser.text(bubble(activity, "+919810012346"), R.id.total_calls));

        often.performClick();
        Intent calls = TestSupport.nextStarted(UsageGraphAndListActivity.class);
        assertNotNull(calls);
        UsageGraphAndListActivity list = Robolectric.buildActivity(UsageGraphAndListActivity.class, calls).setup().get();
        DashboardTestUser.layout(list);
        assertEquals("+919810012345", DashboardTestUser.text(list.getWindow().getDecorView(), R.id.number));
        assertEquals("₹ 3.50", DashboardTestUser.text(list.getWindow().getDecorView(), R.id.totalCost));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
