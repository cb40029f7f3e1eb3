package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.DateUtils;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.ResourceType;
import com.calrono.talkmore.models.UsageDetailsGroupedBy;
import com.calrono.utils.BytesHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UsageGraphAndListActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("graph@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Mobile data used on the phone and a data pack bought: the data card of the usage tab opens
     * the graph screen, which shows the pack, its balance and one point a day for the last month,
     * today's holding the data the phone used today.
     */
    @Test
    public void dataCardOpensTheMonthsDailyDataGraph() throws Exception {
        FakeTableProvider phone = FakeTableProvider.callLog();
        DashboardTestUser.call(phone, "+919810012345", 300);
        ShadowTrafficStats.setMobileRxBytes(3_000_000);
        ShadowTrafficStats.setMobileTxBytes(1_000_000);
        DashboardTestUser.syncPhoneUsage(context);
        TestSupport.loadCash(context, server, 200);
        DashboardTestUser.buyPack(context, "AIRTEL-DATA-1GB");
        DashBoardActivity dashboard = DashboardTestUser.openDashboard(context, "USAGE_FRAGMENT");
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView);
        // 3 MB down and 1 MB up read on the phone, in whole MB.
        assertTrue(TestSupport.runUntil(() -> {
            DashboardTestUser.layout(dashboard);
            View card = DashboardTestUser.usageCard(cards, "1 GB data");
            return card != null && DashboardTestUser.text(card, R.id.package_type_usage).equals("3 MB");
        }));
        DashboardTestUser.usageCard(cards, "1 GB data").findViewById(R.id.view_container).performClick();
        Intent graph = TestSupport.nextStarted(UsageGraphAndListActivity.class);
        assertNotNull(graph);

        UsageGraphAndListActivity activity = Robolectric.buildActivity(UsageGraphAndListActivity.class, graph).setup().get();
        LineChart chart = activity.findViewById(R.id.line_chart);
        assertTrue(TestSupport.runUntil(() -> chart.getData() != null));
        DashboardTestUser.layout(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graph_layout).getVisibility());
        assertEquals("1 GB data", ((TextView) activity.findViewById(R.id.active_package)).getText().toString());
        assertEquals("1 GB", ((TextView) activity.findViewById(R.id.remaining_data)).getText().toString());
        LineData data = chart.getData();
        List<String> days = data.getXVals();
        assertEquals(31, days.size());
        assertEquals(DateUtils.formatDayMonth(System.currentTimeMillis()), days.get(30));
        List<Entry> points = ((LineDataSet) data.getDataSets().get(0)).getEntries();
        assertEquals(0f, points.get(29).getVal(), 0f);
        assertTrue(points.get(30).getVal() > 0);
        // Today's point is today's use (the 3 MB down and 1 MB up read), in whole MB.
        assertEquals(4_000_000 / BytesHelper.megabytes, points.get(30).getVal(), 0f);

        // 2 MB more down, read by the next sync: today's point holds both readings.
        ShadowTrafficStats.setMobileRxBytes(5_000_000);
        DashboardTestUser.syncPhoneUsage(context);
        LineChart later = Robolectric.buildActivity(UsageGraphAndListActivity.class, graph).setup().get().findViewById(R.id.line_chart);
        assertTrue(TestSupport.runUntil(() -> later.getData() != null));
        assertEquals(6_000_000 / BytesHelper.megabytes,
                ((LineDataSet) later.getData().getDataSets().get(0)).getEntries().get(30).getVal(), 0f);
    }

    /** An SMS bubble opens the list of its contact's messages: one row a message, with its date. */
    @Test
    public void smsBubbleListsTheContactsMessages() {
        long sent = System.currentTimeMillis() - 3600_000L;
        UsageDetailsGroupedBy group = new UsageDetailsGroupedBy("Asha", "+919810012345", ResourceType.SMS, false);
        group.addMsgLog(new MessageEntry(TestSupport.SIM_ID, "+919810012345", MessageType.OUTGOING, sent));
        Intent intent = new Intent(context, UsageGraphAndListActivity.class)
                .putExtra(UsageBubbleActivity.RESOURCE_TYPE_INTENT_KEY, ResourceType.SMS)
                .putExtra(UsageBubbleActivity.REGULAR_BUBBLE_DATA_KEY, group);
        UsageGraphAndListActivity activity = Robolectric.buildActivity(UsageGraphAndListActivity.class, intent).setup().get();
        DashboardTestUser.layout(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals(DateUtils.formatDateMedium(sent), DashboardTestUser.text(list.getChildAt(0), R.id.date));
    }
}
