package com.calrono.talkmore.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.CallLog;

import androidx.work.ListenableWorker;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.jobs.PackUssdSenderJob;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.OperatorUssdResponse;
import com.calrono.talkmore.model.ServerCallLogEntry;
import com.calrono.talkmore.model.ServerDataLogEntry;
import com.calrono.talkmore.service.UsageSyncUtility;
import com.calrono.talkmore.usageapi.UsageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UsageSyncWorkerTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "sync@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UsageApi usageApi() {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UsageApi.class);
    }

    private int serverCalls(long now) {
        Map<String, List<ServerCallLogEntry>> log = usageApi().getCallLog(100, 0, now - 86400000L, now + 60000);
        return log.containsKey(TestSupport.SIM_ID) ? log.get(TestSupport.SIM_ID).size() : 0;
    }

    /**
     * After registration the first sync (UsageSyncUtility) collects the device's calls, SMS and
     * mobile data and UsageSyncWorker sends them; the next sync (as MainActivity starts it) sends
     * only the call made since, and the SMS comes back classified.
     */
    @Test
    public void deviceUsageReachesTheServerOnce() throws Exception {
        long now = System.currentTimeMillis();
        FakeTableProvider callLog = FakeTableProvider.callLog();
        callLog.addCall("+919810012345", CallLog.Calls.OUTGOING_TYPE, now - 7200_000L, 120);
        MessageEntry sms = SmsHelper.createMessageEntry(context, "+919810054321", "See you at six", now - 3600_000L,
                MessageType.INCOMING, "0", 0, 1);
        SmsHelper.saveAndSyncSms(context, sms, false);
        ShadowTrafficStats.setMobileRxBytes(3_000_000);
        ShadowTrafficStats.setMobileTxBytes(1_000_000);

        new UsageSyncUtility(context).execute();
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isMasterUsageLocalCollected(context)));
        List<ListenableWorker.Result> results = TestSupport.runEnqueuedWork(context, "usageSync");
        assertFalse(results.isEmpty());
        assertTrue(results.get(0) instanceof ListenableWorker.Result.Success);

        assertEquals(1, serverCalls(now));
        Map<String, List<ServerDataLogEntry>> data = usageApi().getDataLog(100, 0, now - 86400000L, now + 60000);
        assertEquals(3_000_000L, data.get(TestSupport.SIM_ID).get(0).getRxBytes());
        assertEquals("Personal", SmsHelper.getMessage(context, sms.getId()).getClassifier());
        assertTrue(AppPreferencesUtility.isMasterUsageSynced(context));
        assertFalse(CallupApplication.getDBHelper(context).hasOtherQueues());

        callLog.addCall("+919810012346", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 1000, 60);
        UsageSyncJob.putUsageSyncInQueue();
        TestSupport.runEnqueuedWork(context, "usageSync");
        assertEquals(2, serverCalls(now));
    }

    /**
     * With the server out of reach, a call waiting to be sent is tried four times; then the sync gives up.
     * A queued pack USSD reply is tried 21 times; then its work gives up.
     */
    @Test
    public void workThatKeepsFailingEndsAfterItsStatedAttempts() throws Exception {
        FakeTableProvider.callLog().addCall("+919810012345", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 60_000L, 60);
        server.stop();
        UsageSyncJob.putUsageSyncInQueue();
        assertEquals(Arrays.asList("Retry", "Retry", "Retry", "Retry", "Failure"), runUntilDone("usageSync", 6));

        PackUssdSenderJob.addUssdEntryToQueue(context, TestSupport.SIM_ID, "cnD3G",
                new OperatorUssdResponse(System.currentTimeMillis(), "Data balance 1.5GB"));
        List<String> expected = new ArrayList<>(Collections.nCopies(21, "Retry"));
        expected.add("Failure");
        assertEquals(expected, runUntilDone("packussd", 30));
    }

    private List<String> runUntilDone(String uniqueWorkName, int runs) throws Exception {
        List<String> results = new ArrayList<>();
        for (int run = 0; run < runs; run++) {
            for (ListenableWorker.Result result : TestSupport.runEnqueuedWork(context, uniqueWorkName)) {
                results.add(result.getClass().getSimpleName());
            }
        }
        return results;
    }
}
