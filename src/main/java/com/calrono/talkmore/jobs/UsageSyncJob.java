package com.calrono.talkmore.jobs;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.google.gson.Gson;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.CentralApiManager;
import com.calrono.talkmore.Utilities.SimHelper;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.callhandler.models.ClassifierData;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.model.DataUsageEntry;
import com.calrono.talkmore.model.Duration;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.Pair;
import com.calrono.talkmore.model.SmsEventsResponse;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.usage.CurrentBalance;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.ussd.USSDEntry;
import com.calrono.talkmore.utils.Logger;
import com.calrono.talkmore.workers.UsageSyncWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The usage events of the device on their way to the server. Collected events wait in queues of
 * the local database (one per kind); UsageSyncWorker drains them, a batch at a time, and an event
 * leaves its queue only once the server has taken it, so none is sent twice.
 */
public class UsageSyncJob {
    private static final String TAG = UsageSyncJob.class.getName();

    /**
     * Types of the entries in the local usage store.
     */
    public static final String CALL_USAGE = "CALL_USAGE";
    public static final String MESSAGE_USAGE = "MESSAGE_USAGE";
    public static final String DATA_USAGE_DIFFS = "DATA_USAGE_DIFFS";

    public static final String CALL_QUEUE = "CALL_QUEUE";
    public static final String MESSAGE_QUEUE = "MESSAGE_QUEUE";
    public static final String DATA_QUEUE = "DATA_QUEUE";
    public static final String USSD_QUEUE = "USSD_QUEUE";

    private static final int BATCH_SIZE = 100;

    /**
     * Batches handed to the server and not yet answered.
     */
    public static volatile int postThreadCount = 0;

    /**
     * Starts the usage sync. A request made while one runs follows it, so events collected
     * meanwhile are sent too.
     */
    public static void putUsageSyncInQueue() {
        JobManagerUtility.enqueueWork(UsageSyncWorker.class, "usageSync", new Data.Builder(),
                ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    private static UsageApi usageApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                .create(UsageApi.class);
    }

    public static void postCallEvent(Context context, VoiceEntry entry) {
        String json = BaseApiService.getGson().toJson(entry);
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        dbHelper.insertUsage(CALL_USAGE, entry.getSimId(), json, (int) (entry.getCallTimeStamp() / 1000), entry.getSavings());
        dbHelper.addToQueue(CALL_QUEUE, entry.getSimId(), json, entry.getCallTimeStamp());
    }

    public static void postMessageEvent(Context context, MessageEntry entry, String queueName) {
        String json = BaseApiService.getGson().toJson(entry);
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        if (MESSAGE_QUEUE.equals(queueName)) {
            dbHelper.insertUsage(MESSAGE_USAGE, entry.getSimId(), json, (int) (entry.getTimeStamp() / 1000), entry.getSavings());
        }
        dbHelper.addToQueue(queueName, entry.getSimId(), json, entry.getTimeStamp());
    }

    /**
     * Records a data diff on the default data SIM. A diff without mobile traffic, or with no
     * data SIM known, is dropped.
     */
    public static void postDataEvent(Context context, DataUsageEntry diff) {
        SimDetails dataSim = SimHelper.getDefaultSim(context);
        if (dataSim == null || diff.getTotalMobileBytes() <= 0) {
            return;
        }
        diff.setSimId(dataSim.getImsi());
        String json = BaseApiService.getGson().toJson(diff);
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        dbHelper.insertUsage(DATA_USAGE_DIFFS, diff.getSimId(), json, (int) (diff.getTimeStamp() / 1000), diff.getSavings());
        dbHelper.addToQueue(DATA_QUEUE, diff.getSimId(), json, diff.getTimeStamp());
        AppPreferencesUtility.saveLastDataSyncTime(context, diff.getTimeStamp());
    }

    /**
     * Queues a USSD reply read off the screen for the default data SIM (timeStamp -1: now) and
     * starts the sync.
     */
    public static void postUSSDEvents(String ussdText, long timeStamp, Context context) {
        if (ussdText == null || ussdText.isEmpty()) {
            return;
        }
        SimDetails dataSim = SimHelper.getDefaultSim(context);
        String simId = dataSim == null ? null : dataSim.getImsi();
        USSDEntry entry = new USSDEntry(ussdText, timeStamp == -1 ? System.currentTimeMillis() : timeStamp);
        Map<String, Object> event = new HashMap<>();
        event.put("simId", simId);
        event.put("entry", entry);
        CallupApplication.getDBHelper(context).addToQueue(USSD_QUEUE, simId, new Gson().toJson(event), entry.getTimestamp());
        putUsageSyncInQueue();
    }

    public static void syncUSSDEvents(Context context) {
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        Gson gson = new Gson();
        for (Pair<Long, String> queued : dbHelper.getQueue(USSD_QUEUE, BATCH_SIZE)) {
            UssdEvent event = gson.fromJson(queued.getValue(), UssdEvent.class);
            postThreadCount++;
            try {
                usageApi(context).relayUSSDMessage(event.entry.getCode(), event.simId, event.entry.getTimestamp());
            } finally {
                postThreadCount--;
            }
            dbHelper.removeFromQueue(queued.getKey());
        }
    }

    private static class UssdEvent {
        String simId;
        USSDEntry entry;
    }

    /**
     * One batch of a queue: the ids to remove once sent, and the events per SIM.
     */
    private static class Batch {
        final List<Long> ids = new ArrayList<>();
        final Map<String, List<String>> eventsBySim = new HashMap<>();
    }

    private static <T> Batch readBatch(DatabaseHelper dbHelper, String queueName, Class<T> type, SimIdOf<T> simIdOf) {
        Batch batch = new Batch();
        Gson gson = BaseApiService.getGson();
        for (Pair<Long, String> queued : dbHelper.getQueue(queueName, BATCH_SIZE)) {
            String simId = simIdOf.of(gson.fromJson(queued.getValue(), type));
            List<String> events = batch.eventsBySim.get(simId);
            if (events == null) {
                events = new ArrayList<>();
                batch.eventsBySim.put(simId, events);
            }
            events.add(queued.getValue());
            batch.ids.add(queued.getKey());
        }
        return batch;
    }

    private interface SimIdOf<T> {
        String of(T entry);
    }

    private static void removeSent(DatabaseHelper dbHelper, Batch batch) {
        for (Long id : batch.ids) {
            dbHelper.removeFromQueue(id);
        }
    }

    private static void saveBalance(Context context, CurrentBalance balance) {
        if (balance != null) {
            AppPreferencesUtility.setCurrentBalance(context, balance);
        }
    }

    public static void syncOnDataEvents(Context context) {
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        Batch batch = readBatch(dbHelper, DATA_QUEUE, DataUsageEntry.class, new SimIdOf<DataUsageEntry>() {
            @Override public String of(DataUsageEntry entry) {
                return entry.getSimId();
            }
        });
        if (batch.ids.isEmpty()) {
            return;
        }
        postThreadCount++;
        try {
            saveBalance(context, usageApi(context).onDataEvents(batch.eventsBySim));
        } finally {
            postThreadCount--;
        }
        removeSent(dbHelper, batch);
    }

    public static void syncOnCallEvents(Context context) {
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        Batch batch = readBatch(dbHelper, CALL_QUEUE, VoiceEntry.class, new SimIdOf<VoiceEntry>() {
            @Override public String of(VoiceEntry entry) {
                return entry.getSimId();
            }
        });
        if (batch.ids.isEmpty()) {
            return;
        }
        postThreadCount++;
        try {
            saveBalance(context, usageApi(context).onCallEvents(batch.eventsBySim));
        } finally {
            postThreadCount--;
        }
        removeSent(dbHelper, batch);
    }

    /**
     * Sends a batch of the message queue (oldMessages: the old-message queue) to be classified;
     * withSenderInfo asks for the senders' details too (V3). The classification is written onto
     * the stored messages.
     */
    public static void syncOnMessageEventsFromQueue(boolean withSenderInfo, Context context, boolean oldMessages) {
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        Batch batch = readBatch(dbHelper, oldMessages ? DatabaseHelper.OLD_MESSAGE_QUEUE : MESSAGE_QUEUE,
                MessageEntry.class, new SimIdOf<MessageEntry>() {
                    @Override public String of(MessageEntry entry) {
                        return entry.getSimId();
                    }
                });
        if (batch.ids.isEmpty()) {
            return;
        }
        List<ClassifierData> classified;
        postThreadCount++;
        try {
            if (withSenderInfo) {
                SmsEventsResponse response = usageApi(context).onSmsEventsV3(batch.eventsBySim);
                classified = response == null ? null : response.getClassifierDataList();
            } else {
                classified = usageApi(context).onSmsEventsV2(batch.eventsBySim);
            }
        } finally {
            postThreadCount--;
        }
        removeSent(dbHelper, batch);
        if (classified != null && !classified.isEmpty()) {
            SmsHelper.updateClassification(context, classified);
            AppPreferencesUtility.setClassifiedData(context, true);
        }
    }

    /**
     * The phone's data counters since the last reboot, as one entry stamped now.
     */
    public static DataUsageEntry getAggregatedEntryAfterLastReboot(Context context) {
        long now = System.currentTimeMillis();
        return new DataUsageEntry(now, Math.max(0, TrafficStats.getMobileRxBytes()),
                Math.max(0, TrafficStats.getMobileTxBytes()), Math.max(0, TrafficStats.getTotalRxBytes()),
                Math.max(0, TrafficStats.getTotalTxBytes()), now - SystemClock.elapsedRealtime());
    }

    /**
     * Seeds the last data entry with the first reading. The data of that reading before the data
     * sync start is not ours to count: its bytes are spread evenly over the time since the reboot
     * and only the share after the sync start is posted, as the use of the reading's day (its
     * session starts at that day's start, as for every reading: see UsageUtils.fetchDataStats).
     */
    public static void postInterPolatedFirstInMemoryEntryUsing(DataUsageEntry reading, Context context) {
        long since = reading.getTimeStamp() - reading.getRebootedAt();
        long counted = reading.getTimeStamp() - Math.max(reading.getRebootedAt(), AppPreferencesUtility.getLastDataSyncTime(context));
        double share = since <= 0 || counted <= 0 ? 0 : Math.min(1.0, (double) counted / since);
        DataUsageEntry first = new DataUsageEntry(reading.getTimeStamp(),
                (long) (reading.getMobileRxBytes() * share), (long) (reading.getMobileTxBytes() * share),
                (long) (reading.getTotalRxBytes() * share), (long) (reading.getTotalTxBytes() * share),
                reading.getRebootedAt(), Duration.getISTStartOfDayMillis(reading.getTimeStamp()));
        postDataEvent(context, first);
        AppPreferencesUtility.saveLastDataEntry(reading, context);
    }

    /**
     * Tells the server that the usage of the device's SIMs is all sent.
     */
    public static void sendSyncDone(Context context) {
        List<String> simIds = new ArrayList<>();
        for (SimDetails sim : AppPreferencesUtility.getCachedSimDetails(context)) {
            simIds.add(sim.getImsi());
        }
        usageApi(context).syncDone(simIds);
        Logger.log(TAG, "sync done " + simIds);
    }

    public static void downloadPrimaryRecommendations(Context context) {
        CentralApiManager.fetchPackRecommendations(context);
    }
}
