package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.model.ServerCallLogEntry;
import com.calrono.talkmore.models.accountStatement.PackageUsage;
import com.calrono.talkmore.models.accountStatement.PackageUsageDetails;
import com.calrono.talkmore.usage.PackBalance;
import com.calrono.talkmore.usageapi.UsageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * A pack's debits (nothing in this tree opens the screen: it is started with the pack's usage as
 * its PACKAGE_USAGE extra): the calls made under the pack, grouped by the number called.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageDebitsListActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("debits@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void packsCallsAreListedByNumberCalledWithTheirDebits() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);
        UsageApi usage = TestSupport.api(context, UsageApi.class);
        PackBalance pack = usage.getActivePackages().getBalances().get(TestSupport.SIM_ID).get(0);
        long now = System.currentTimeMillis();
        List<ServerCallLogEntry> underPack = new ArrayList<>();
        for (ServerCallLogEntry call : usage.getCallLog(100, 0, now - 86400_000L, now + 60_000).get(TestSupport.SIM_ID)) {
            if (call.getTime() >= pack.getBoughtOn()) underPack.add(call);
        }
        PackageUsage packageUsage = new PackageUsage(pack);
        packageUsage.setCallLogs(underPack);
        Intent intent = new Intent(context, PackageDebitsListActivity.class)
                .putExtra("PACKAGE_USAGE", new PackageUsageDetails(packageUsage, now - 86400_000L, now));

        PackageDebitsListActivity activity = Robolectric.buildActivity(PackageDebitsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.usage_recycler_view);
        assertTrue(TestSupport.runUntil(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getItemCount());   // 5 min to ...345, then 2 min 5 s to ...346
        assertTrue(((TextView) activity.findViewById(R.id.pkg_usage_details)).getText().toString().startsWith("2 calls"));
        assertEquals("Local calls at 30p/min",
                ((TextView) activity.findViewById(R.id.pkg_description)).getText().toString());
        assertEquals("₹ -2.40", ((TextView) activity.findViewById(R.id.total_package_debits)).getText().toString());
    }
}
