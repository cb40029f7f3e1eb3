package com.calrono.talkmore.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calrono.talkmore.DashboardTestUser;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.ServerDataLogEntry;
import com.calrono.talkmore.notification.AppNotification;
import com.calrono.talkmore.notification.NotificationType;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userprofile.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * Each receiver, given the broadcast Android sends it, starts the work its code names.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "receivers@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric drops the data part of manifest filters when it registers their receivers, so a
     * broadcast carrying a package: URI is handed to the receiver the package manager resolves.
     */
    private void deliverToResolvedReceiver(Intent intent) throws Exception {
        String receiver = context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean enqueued(String uniqueWorkName) throws Exception {
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) return true;
        }
        return false;
    }

    private DatabaseHelper db() {
        return CallupApplication.getDBHelper(context);
    }

    @Test
    public void bootStartsThePersistentServiceAndTheThreeAlarms() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(PersistentService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(3, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    /**
     * The hourly alarm schedules the background task. Each run reads the data counters: after a
     * data pack is bought, the next reading goes to the server as the data used since the last one,
     * and the pack balance the sync brings back is the pack less that data.
     */
    @Test
    public void eachHourlyDataReadingIsSentAsTheDataUsedSinceTheLast() throws Exception {
        broadcast(new Intent(context, OnAlarmReceiver.class));
        assertEquals(1, context.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().equals(BackgroundTaskService.class.getName())).count());
        long now = System.currentTimeMillis();
        ShadowTrafficStats.setMobileRxBytes(3_000_000);
        runBackgroundTaskAndSync();
        assertTrue(server.stored("diagnostic").toString().contains("Background task running"));
        TestSupport.loadCash(context, server, 200);
        DashboardTestUser.buyPack(context, "AIRTEL-DATA-1GB");
        Thread.sleep(5);

        ShadowTrafficStats.setMobileRxBytes(5_048_000);
        runBackgroundTaskAndSync();

        List<ServerDataLogEntry> data = TestSupport.api(context, UsageApi.class).getDataLog(100, 0, now - 86400000L, now + 60000).get(TestSupport.SIM_ID);
        assertEquals(2, data.size());
        assertEquals(3_000_000L, data.get(0).getRxBytes());
        assertEquals(2_048_000L, data.get(1).getRxBytes());
        assertEquals(1048576 - 2000, AppPreferencesUtility.getCurrentBalance(context).getBalances()
                .get(TestSupport.SIM_ID).get(0).getBalance(), 0);
    }

    private void runBackgroundTaskAndSync() throws Exception {
        Robolectric.buildService(BackgroundTaskService.class).create().get().onHandleWork(new Intent());
        TestSupport.runEnqueuedWork(context, "usageSync");
    }

    @Test
    public void dayEndRecordsTheDataUsedOnTheDataSim() {
        ShadowTrafficStats.setMobileRxBytes(700_000);
        broadcast(new Intent(context, DayEndReceiver.class));
        assertTrue(db().hasQueue(UsageSyncJob.DATA_QUEUE));
        assertEquals(700_000L, AppPreferencesUtility.getLastDataEntry(context).getMobileRxBytes());
    }

    @Test
    public void incomingCallsAlarmSendsTheIncomingCalls() throws Exception {
        FakeTableProvider.callLog().addCall("+919810099999", CallLog.Calls.INCOMING_TYPE,
                System.currentTimeMillis() - 60_000, 90);
        broadcast(new Intent(context, IncomingCallsAlarmReceiver.class));
        TestSupport.runEnqueuedWork(context, "incomingCalls");
        assertTrue(server.stored("call").toString().contains("9810099999"));
        assertTrue(AppPreferencesUtility.getLastIncomingCallSync(context, TestSupport.SIM_ID) > 0);
    }

    @Test
    public void connectivityChangeSyncsTheDataSimAndUsage() throws Exception {
        AppPreferencesUtility.setCheckSimsCalled(context, true);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(enqueued("dataSimCchanfe"));
        assertTrue(enqueued("usageSync"));
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.getDataHistoryPresentMap(context).containsKey(TestSupport.SIM_ID)));
    }

    @Test
    public void endedCallIsCollectedForTheSync() throws Exception {
        AppPreferencesUtility.setMasterSyncSim(context);
        AppPreferencesUtility.setMasterUsageSynced(context);
        AppPreferencesUtility.setMasterSyncFlags(context);
        AppPreferencesUtility.setPrimaryRecommendationsFetched(context);
        FakeTableProvider.callLog().addCall("+919810012345", CallLog.Calls.OUTGOING_TYPE,
                System.currentTimeMillis() - 1000, 30);
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(TestSupport.runUntil(() -> db().hasQueue(UsageSyncJob.CALL_QUEUE)));
    }

    @Test
    public void ussdTextIsRelayedToTheServer() throws Exception {
        broadcast(new Intent("com.calrono.talkmore.ussdtext").setPackage(context.getPackageName())
                .putExtra("ussdtext", "Main balance Rs 52.10").putExtra("timeStamp", 1000L));
        assertTrue(TestSupport.runUntil(() -> db().hasQueue(UsageSyncJob.USSD_QUEUE)));
        TestSupport.runEnqueuedWork(context, "usageSync");
        assertEquals("Main balance Rs 52.10", server.stored("ussd").get(0));
        assertFalse(db().hasQueue(UsageSyncJob.USSD_QUEUE));
    }

    @Test
    public void destroyedPersistentServiceIsStartedAgain() {
        PersistentService.sendServiceDestroyedBroadcast(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersistentService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void appUpdateRunsTheUpgradeSteps() throws Exception {
        deliverToResolvedReceiver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + context.getPackageName())));
        assertTrue(enqueued("senderData"));
        assertTrue(enqueued("localData"));
        assertEquals(3, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void installedPackageIsLogged() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            deliverToResolvedReceiver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + context.getPackageName())));
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("Added " + context.getPackageName()));
        assertTrue(out.toString().contains("App: "));
    }

    @Test
    public void newSimInTheDeviceAsksForItsRegistration() throws Exception {
        AppPreferencesUtility.setCheckSimsCalled(context, true);
        SubscriptionManager subscriptions = context.getSystemService(SubscriptionManager.class);
        SubscriptionInfo second = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(2).setIccId("404200000000002").setSimSlotIndex(1).setMcc("404").setMnc("20")
                .setCarrierName("Vodafone").setDisplayName("Vodafone").buildSubscriptionInfo();
        shadowOf(subscriptions).setActiveSubscriptionInfos(subscriptions.getActiveSubscriptionInfoList().get(0), second);
        Device.refresh(context, new DeviceHandler(context));

        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        assertEquals("404200000000002", AppPreferencesUtility.getNewSims(context).get(0).getImsi());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(1000);
        assertNotNull(shown);

        // "Later" dismisses it through NotificationActionDismissService.
        shown.actions[0].actionIntent.send();
        Intent dismiss = shadowOf(context).getNextStartedService();
        Robolectric.buildService(NotificationActionDismissService.class, dismiss).create().get().onHandleIntent(dismiss);
        assertNull(shadowOf(manager).getNotification(1000));
    }

    @Test
    public void accessibilityNotificationTapOpensTheSettingsAndIsReported() throws Exception {
        AppNotification.showAccessibilityNotification(context);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        int id = NotificationType.NTR_ACCESSIBILITY_TURNED_OFF.getNotificationId();
        shadowOf(manager).getNotification(id).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(context).getNextStartedActivity().getAction());
        assertNull(shadowOf(manager).getNotification(id));
        TestSupport.runEnqueuedWork(context, "notStatus");
        assertTrue(server.stored("notification").toString().contains("CLICKED"));
    }

    @Test
    public void reminderAlarmShowsTheReminder() {
        broadcast(new Intent(context, PendingNotificationAlarmReceiver.class)
                .putExtra("TITLE", "Data SIM change").putExtra("MESSAGE", "Change your data SIM"));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(PendingNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PendingNotificationService.class, started).create().get().onHandleIntent(started);
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Data SIM change", shadowOf(shown).getContentTitle().toString());
    }
}
