package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class StatementActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("statement@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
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

        Intent intent = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "OTHER_FRAGMENT");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        layout(dashboard);
        System.out.println("TAB " + dashboard.getCurrentFragmentName());
        dashboard.findViewById(R.id.account_statement).performClick();
        Intent statement = shadowOf(dashboard).getNextStartedActivity();
        System.out.println("STARTED " + statement);
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class, statement).setup().get();
        TestSupport.runUntil(() -> { layout(activity); return false; });
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        String id = (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v.getVisibility() != View.VISIBLE ? " [hidden]" : "");
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
