package com.calrono.talkmore.Utilities;

import android.content.Context;

import com.calrono.talkmore.CallInfoFloatingPopUpActivity;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.BillingType;
import com.calrono.talkmore.model.Circle;
import com.calrono.talkmore.model.DataLogV2;
import com.calrono.talkmore.model.DataSummary;
import com.calrono.talkmore.model.Duration;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageLogV2;
import com.calrono.talkmore.model.MessagingSummary;
import com.calrono.talkmore.model.MobileServiceType;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.model.SimDataLog;
import com.calrono.talkmore.model.SimMessageLog;
import com.calrono.talkmore.model.SimVoiceLog;
import com.calrono.talkmore.model.UsageSummary;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.model.VoiceLogV2;
import com.calrono.talkmore.model.VoiceSummary;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.utils.Logger;
import com.calrono.talkmore.workers.UsageSyncWorker;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the device's own usage: collects the calls, messages and data used since the last
 * collection into the local usage store and the server queues, and sums the local usage of a
 * period per SIM.
 */
public class ClientUsageMonitor {
    private static final String TAG = ClientUsageMonitor.class.getSimpleName();
    private static ClientUsageMonitor instance;

    private final Context context;

    private ClientUsageMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One monitor per application (a new one when the application object is new).
     */
    public static synchronized ClientUsageMonitor getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ClientUsageMonitor(context);
        }
        return instance;
    }

    /**
     * Collects the usage since the last collection and, outside a running sync, starts the sync
     * that sends it. False when the call log cannot be read or holds no new call (a call that just
     * ended may not be written yet).
     */
    public synchronized boolean collectUsage() {
        boolean newCalls = collectVoiceLogs(context);
        int newMessages = collectMessageLogs();
        UsageUtils.fetchDataStats(context, false, false);
        if ((newCalls || newMessages > 0) && !UsageSyncWorker.isRunning) {
            UsageSyncJob.putUsageSyncInQueue();
        }
        return newCalls;
    }

    /**
     * Queues the outgoing calls logged after the last call sync time and moves that time to the
     * newest call read; a call that has just ended opens the after-call floater. True when there
     * was a new call.
     */
    public synchronized boolean collectVoiceLogs(Context context) {
        long from = AppPreferencesUtility.getLastCallSyncTime(context);
        VoiceLogV2 voiceLog = UsageUtils.getVoiceLog(context, System.currentTimeMillis(), from);
        if (voiceLog == null) {
            return false;
        }
        long newest = from;
        for (Map.Entry<String, SimVoiceLog> simLog : voiceLog.getSimVoiceLogs()) {
            for (VoiceEntry entry : simLog.getValue().getOutgoingEntries()) {
                UsageSyncJob.postCallEvent(context, entry);
                newest = Math.max(newest, entry.getCallTimeStamp());
                if (Call_InfoPopup.shouldShowPopup(entry, context)) {
                    CallInfoFloatingPopUpActivity.start(context, entry);
                }
            }
            // Incoming calls are sent once a day by IncomingCallSyncWorker.
            for (VoiceEntry entry : simLog.getValue().getIncomingEntries()) {
                newest = Math.max(newest, entry.getCallTimeStamp());
            }
        }
        AppPreferencesUtility.saveLastCallSyncTime(context, newest);
        Logger.log(TAG, "calls collected till " + newest);
        return newest > from;
    }

    private int collectMessageLogs() {
        long from = AppPreferencesUtility.getLastMessageSyncTime(context);
        MessageLogV2 messageLog = UsageUtils.getMessageLog(context, System.currentTimeMillis(), from);
        long newest = from;
        int count = 0;
        for (Map.Entry<String, SimMessageLog> simLog : messageLog.getSimMessageLogs()) {
            for (MessageEntry entry : simLog.getValue().getOutgoingEntries()) {
                UsageSyncJob.postMessageEvent(context, entry, UsageSyncJob.MESSAGE_QUEUE);
                newest = Math.max(newest, entry.getTimeStamp());
                count++;
            }
            for (MessageEntry entry : simLog.getValue().getIncomingEntries()) {
                UsageSyncJob.postMessageEvent(context, entry, UsageSyncJob.MESSAGE_QUEUE);
                newest = Math.max(newest, entry.getTimeStamp());
                count++;
            }
        }
        AppPreferencesUtility.saveLastMessageSyncTime(context, newest);
        return count;
    }

    /**
     * The device's usage of the last duration days, per SIM of the device.
     */
    public Map<String, UsageSummary> getUsageForDuration(Duration duration) {
        Map<String, UsageSummary> summaries = new HashMap<>();
        long now = System.currentTimeMillis();
        int days = duration.getDuration();
        long from = now - days * Duration.MILLIS_IN_A_DAY;
        VoiceLogV2 voiceLog = UsageUtils.getVoiceLog(context, now, from);
        MessageLogV2 messageLog = UsageUtils.getMessageLog(context, now, from);
        DataLogV2 dataLog = UsageUtils.collectDataLog(context, now, from);
        for (SimDetails sim : AppPreferencesUtility.getCachedSimDetails(context)) {
            String imsi = sim.getImsi();
            ProviderType provider = ProviderType.getProviderTypeByName(sim.getOperatorName());
            Circle circle = Circle.getCircleTypeByName(sim.getCircle());
            SimVoiceLog simVoiceLog = voiceLog == null ? null : voiceLog.getSimVoiceLog(imsi);
            SimMessageLog simMessageLog = messageLog.getSimMessageLog(imsi);
            SimDataLog simDataLog = dataLog.getSimDataLog(imsi);
            VoiceSummary voiceSummary = simVoiceLog == null || provider == null || circle == null
                    ? new VoiceSummary() : new VoiceSummary(simVoiceLog, provider, circle, days);
            MessagingSummary messagingSummary = simMessageLog == null || provider == null || circle == null
                    ? MessagingSummary.getZeroSummary(days) : new MessagingSummary(simMessageLog, provider, circle, days);
            DataSummary dataSummary = simDataLog == null ? new DataSummary(0, 0, days) : new DataSummary(simDataLog, days);
            summaries.put(imsi, new UsageSummary(provider, MobileServiceType.GSM, circle,
                    sim.isPrepaid() ? BillingType.PREPAID : BillingType.POSTPAID, voiceSummary, messagingSummary, dataSummary));
        }
        return summaries;
    }
}
