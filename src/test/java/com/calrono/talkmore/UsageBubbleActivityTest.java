package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.FakeCallLogProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UsageBubbleActivityTest {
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

    static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    private static View card(RecyclerView cards, String heading) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (heading.equals(((TextView) card.findViewById(R.id.resource_heading)).getText().toString())) return card;
        }
        return null;
    }

    @Test
    public void probeData() throws Exception {
        FakeCallLogProvider phone = FakeCallLogProvider.install();
        DashboardTestUser.call(phone, "+919810012345", 300);
        org.robolectric.shadows.ShadowTrafficStats.setMobileRxBytes(3_000_000);
        org.robolectric.shadows.ShadowTrafficStats.setMobileTxBytes(1_000_000);
        DashboardTestUser.syncPhoneUsage(context);
        TestSupport.loadCash(context, server, 200);
        DashboardTestUser.buyPack(context, "AIRTEL-DATA-1GB");
        Thread.sleep(10);
        org.robolectric.shadows.ShadowTrafficStats.setMobileRxBytes(8_000_000);
        DashboardTestUser.syncPhoneUsage(context);

        System.out.println("DATALOG " + BaseApiService.getGson().toJson(BaseApiService.createRestAdapter(context, null, com.calrono.talkmore.Utilities.AppPreferencesUtility.getApiKey(context)).create(com.calrono.talkmore.usageapi.UsageApi.class).getDataLog(100, 0, 0, System.currentTimeMillis() + 100000)));
        Intent intent = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "USAGE_FRAGMENT");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView);
        TestSupport.runUntil(() -> { layout(dashboard); return false; });
        View data = card(cards, "1 GB data");
        if (data == null) return;
        data.findViewById(R.id.view_container).performClick();
        Intent graph = shadowOf(dashboard).getNextStartedActivity();
        System.out.println("STARTED " + graph);
        UsageGraphAndListActivity activity = Robolectric.buildActivity(UsageGraphAndListActivity.class, graph).setup().get();
        TestSupport.runUntil(() -> { layout(activity); return false; });
        print(activity.getWindow().getDecorView(), "");
        com.github.mikephil.charting.charts.LineChart chart = activity.findViewById(R.id.line_chart);
        com.github.mikephil.charting.data.LineData ld = (com.github.mikephil.charting.data.LineData) chart.getData();
        System.out.println("CHART " + ld.getXVals());
        for (com.github.mikephil.charting.data.Entry e : ((com.github.mikephil.charting.data.LineDataSet) ld.getDataSets().get(0)).getEntries()) System.out.println("PT " + e.getXIndex() + "=" + e.getVal());
    }

    @Test
    public void probe() throws Exception {
        FakeCallLogProvider phone = FakeCallLogProvider.install();
        DashboardTestUser.call(phone, "+919810012345", 300);
        DashboardTestUser.syncPhoneUsage(context);
        TestSupport.loadCash(context, server, 100);
        DashboardTestUser.buyPack(context, "AIRTEL-LOCAL-RC");
        DashboardTestUser.call(phone, "+919810012345", 300);
        DashboardTestUser.call(phone, "+919810012346", 125);
        DashboardTestUser.syncPhoneUsage(context);

        Intent intent = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "USAGE_FRAGMENT");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.runUntil(() -> { layout(dashboard); return card(cards, "Local calls at 30p/min") != null; }));
        card(cards, "Local calls at 30p/min").findViewById(R.id.view_container).performClick();
        Intent bubbles = shadowOf(dashboard).getNextStartedActivity();
        System.out.println("STARTED " + bubbles);
        UsageBubbleActivity activity = Robolectric.buildActivity(UsageBubbleActivity.class, bubbles).setup().get();
        TestSupport.runUntil(() -> { layout(activity); return false; });
        print(activity.getWindow().getDecorView(), "");
        activity.findViewById(R.id.fifth_balloon_size).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        System.out.println("STARTED " + list);
        UsageGraphAndListActivity listActivity = Robolectric.buildActivity(UsageGraphAndListActivity.class, list).setup().get();
        TestSupport.runUntil(() -> { layout(listActivity); return false; });
        print(listActivity.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "");
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
