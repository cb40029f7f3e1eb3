package com.calrono.talkmore.Utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.CallLog;

import com.google.gson.Gson;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.AutoBuyEnableData;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.DataLogV2;
import com.calrono.talkmore.model.DataUsageEntry;
import com.calrono.talkmore.model.Duration;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageLogV2;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.model.NetworkInfo;
import com.calrono.talkmore.model.PhoneNumber;
import com.calrono.talkmore.model.Util;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.model.VoiceLogV2;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.userprofile.Device;
import com.calrono.talkmore.userprofile.Sim;
import com.calrono.talkmore.utils.Logger;

import java.util.Calendar;
import java.util.List;

public class UsageUtils {

    /**
     * Where usage collection and sync start when nothing was synced yet: the start of the day a
     * month back (as of the app's start). Calls, messages and data all count from there.
     */
    public static final long callSyncStartMillis = getDayStartMillis(System.currentTimeMillis(), Duration.MONTH.getDuration());
    public static final long messageSyncStartMillis = callSyncStartMillis;
    public static final long dataSyncStartMillis = callSyncStartMillis;
    public static final long dataPeriodStartMillis = callSyncStartMillis;

    /**
     * Local midnight of the day daysBack days before time.
     */
    public static long getDayStartMillis(long time, int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time - daysBack * Duration.MILLIS_IN_A_DAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The calls of the phone's call log with startTime < date <= endTime, grouped per SIM, oldest
     * first, each with its call-log id. Numbers that fail the format check are left out. Null when
     * the call log cannot be read.
     */
    public static VoiceLogV2 getVoiceLog(Context context, long endTime, long startTime) {
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                    CallLog.Calls.DATE + " > ? AND " + CallLog.Calls.DATE + " <= ?",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime)}, CallLog.Calls.DATE + " ASC");
        } catch (SecurityException e) {
            Logger.log(Logger.errorTag, e.toString());
            return null;
        }
        if (cursor == null) {
            return null;
        }
        VoiceLogV2 voiceLog = new VoiceLogV2();
        voiceLog.setLogDuration((int) ((endTime - startTime) / Duration.MILLIS_IN_A_DAY));
        Device device = Device.getDevice(context, new DeviceHandler(context));
        Gson gson = new Gson();
        try {
            int subscriptionIdIndex = DualSimUtils.getSubscriptionIdIndex(cursor);
            int simIdFallbackIndex = DualSimUtils.getSimIdFallbackIndex(cursor);
            int imsiIndex = DualSimUtils.getImsiIndex(cursor);
            int simSlotIndex = DualSimUtils.getSimSlotIndex(cursor);
            int iccidIndex = DualSimUtils.getIccidIndex(cursor);
            int smsImsiIndex = DualSimUtils.getSmsImsiIndex(cursor);
            int simIdIndex = DualSimUtils.getSimIdIndex(cursor);
            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                if (!PhoneNumber.isValidFormat(number)) {
                    continue;
                }
                String simId = resolveSimId(context, cursor, subscriptionIdIndex, simIdFallbackIndex, imsiIndex,
                        simSlotIndex, iccidIndex, smsImsiIndex, simIdIndex, number, true, false, false, device);
                VoiceEntry entry = new VoiceEntry(simId, new PhoneNumber(number),
                        toCallType(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))),
                        cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)),
                        cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
                entry.setId(cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID)));
                // The call's usage type against the SIM's operator and circle, as VoiceSummary derives it.
                NetworkInfo sim = SimHelper.getNetworkInfoForImsi(context, simId);
                if (sim != null) {
                    entry.setUsageType(Util.determineUsageType(
                            Util.determineLocationType(sim.getCircle().name(), "91", entry.getCircle(), entry.getIsdCode()),
                            Util.determineNetworkMatchType(sim.getProviderType().name(), entry.getNetwork()), entry.getPhoneNumberType()));
                }
                // The savings the server reckoned for the call, from its rows in the local usage store
                // (DownloadLogsJob writes them after the call's own row).
                if (simId != null) {
                    for (String json : CallupApplication.getDBHelper(context).getUsage(UsageSyncJob.CALL_USAGE, simId,
                            entry.getCallTimeStamp() / 1000, entry.getCallTimeStamp() / 1000 + 1)) {
                        VoiceEntry row = gson.fromJson(json, VoiceEntry.class);
                        if (row.getCallTimeStamp() == entry.getCallTimeStamp() && entry.getNumber().equals(row.getNumber()))
                            entry.setSavings(row.getSavings());
                    }
                }
                voiceLog.add(entry);
            }
        } finally {
            cursor.close();
        }
        return voiceLog;
    }

    private static CallType toCallType(int callLogType) {
        switch (callLogType) {
            case CallLog.Calls.INCOMING_TYPE:
                return CallType.INCOMING;
            case CallLog.Calls.OUTGOING_TYPE:
                return CallType.OUTGOING;
            case CallLog.Calls.MISSED_TYPE:
                return CallType.MISSED;
            default:
                return CallType.OTHER;
        }
    }

    /**
     * The SMS kept in the app's message table (see SmsHelper) with startTime < Date <= endTime,
     * grouped per SIM, oldest first, each with its message id. Messages still being sent are left
     * out.
     */
    public static MessageLogV2 getMessageLog(Context context, long endTime, long startTime) {
        MessageLogV2 messageLog = new MessageLogV2();
        messageLog.setLogDuration((int) ((endTime - startTime) / Duration.MILLIS_IN_A_DAY));
        Cursor cursor = CallupApplication.getDBHelper(context).getReadableDatabase().query("message",
                new String[]{"_id", "sender", "Date", "body", "type", "sim_id", "slot", "sub_id"},
                "Date > ? AND Date <= ? AND sending = 0",
                new String[]{String.valueOf(startTime), String.valueOf(endTime)}, null, null, "Date ASC, _id ASC");
        try {
            while (cursor.moveToNext()) {
                MessageType type = MessageType.OUTGOING.name().equals(cursor.getString(4)) ? MessageType.OUTGOING : MessageType.INCOMING;
                MessageEntry entry = new MessageEntry(cursor.getString(5), cursor.getString(1), type, cursor.getLong(2));
                entry.setId(cursor.getLong(0));
                entry.setAddress(cursor.getString(1));
                entry.setMessage(cursor.getString(3));
                entry.setSlot(cursor.getInt(6));
                entry.setCurrentSimSubscriptionId(cursor.getInt(7));
                messageLog.add(entry);
            }
        } finally {
            cursor.close();
        }
        return messageLog;
    }

    /**
     * The data used per SIM with startTime <= time < endTime: the data diffs in the local usage
     * store, oldest first.
     */
    public static DataLogV2 collectDataLog(Context context, long endTime, long startTime) {
        DataLogV2 dataLog = new DataLogV2();
        dataLog.setLogDuration((int) ((endTime - startTime) / Duration.MILLIS_IN_A_DAY));
        Gson gson = new Gson();
        for (SimDetails sim : AppPreferencesUtility.getCachedSimDetails(context)) {
            for (String json : CallupApplication.getDBHelper(context).getUsage(UsageSyncJob.DATA_USAGE_DIFFS,
                    sim.getImsi(), startTime / 1000, (endTime + 999) / 1000)) {
                dataLog.addEntry(sim.getImsi(), gson.fromJson(json, DataUsageEntry.class));
            }
        }
        return dataLog;
    }

    /**
     * Reads the phone's mobile data counters and records the data used since the last reading on
     * the default data SIM: kept in the local usage store and queued for the server. After a
     * reboot the counters start again from zero, so the whole reading counts. The first reading
     * ever only seeds the last entry. postNow also starts the usage sync.
     */
    public static void fetchDataStats(Context context, boolean fromUSSD, boolean postNow) {
        synchronized (UsageUtils.class) {
            DataUsageEntry reading = UsageSyncJob.getAggregatedEntryAfterLastReboot(context);
            DataUsageEntry last = AppPreferencesUtility.getLastDataEntry(context);
            if (last == null) {
                UsageSyncJob.postInterPolatedFirstInMemoryEntryUsing(reading, context);
            } else {
                // A reading taken in the same boot as the last one continues its counters.
                boolean sameBoot = Math.abs(reading.getRebootedAt() - last.getRebootedAt()) < 60 * 1000L
                        && reading.getMobileRxBytes() >= last.getMobileRxBytes()
                        && reading.getMobileTxBytes() >= last.getMobileTxBytes();
                DataUsageEntry diff = new DataUsageEntry(reading.getTimeStamp(),
                        reading.getMobileRxBytes() - (sameBoot ? last.getMobileRxBytes() : 0),
                        reading.getMobileTxBytes() - (sameBoot ? last.getMobileTxBytes() : 0),
                        reading.getTotalRxBytes() - (sameBoot ? last.getTotalRxBytes() : 0),
                        reading.getTotalTxBytes() - (sameBoot ? last.getTotalTxBytes() : 0),
                        reading.getRebootedAt(), fromUSSD);
                // A reading counts toward the day it is taken on: its session starts at that day's
                // start, so a day's summary (DataUsageUtils) is the day's use.
                diff.setSessionStartTime(Duration.getISTStartOfDayMillis(reading.getTimeStamp()));
                UsageSyncJob.postDataEvent(context, diff);
                AppPreferencesUtility.saveLastDataEntry(reading, context);
            }
        }
        if (postNow) {
            UsageSyncJob.putUsageSyncInQueue();
        }
    }

    /**
     * Selection arguments of the messages in the sync period: Date at or after the message sync
     * start.
     */
    public static String[] getSmsSelectionForPeriod(Context context) {
        return new String[]{String.valueOf(messageSyncStartMillis)};
    }

    /**
     * Counts (and logs) the app's stored messages of the period given by getSmsSelectionForPeriod.
     */
    public static long countSmsMessages(Context context, String[] periodArgs) {
        long count = DatabaseUtils.queryNumEntries(CallupApplication.getDBHelper(context).getReadableDatabase(),
                "message", "Date >= ?", periodArgs);
        Logger.log("SMS_COUNT", String.valueOf(count));
        return count;
    }
    /**
     * The IMSI of the SIM that a call-log or SMS row belongs to, read from whichever SIM column
     * the vendor's provider has (index -1: column absent): an IMSI, an ICCID, the phone account /
     * subscription id, the slot (with slot mapping), or the SIM database id; with one SIM, that SIM.
     * Null when nothing identifies an active SIM.
     */
    public static String resolveSimId(Context context, Cursor cursor, int subscriptionIdIndex, int simIdFallbackIndex,
                                      int imsiIndex, int simSlotIndex, int iccidIndex, int smsImsiIndex, int simIdIndex,
                                      String number, boolean isCall, boolean useSlotMapping, boolean useSubscriptionId,
                                      Device device) {
        String simId = null;
        if (imsiIndex != -1)
            simId = device.matchImsi(cursor.getString(imsiIndex));
        if (simId == null && smsImsiIndex != -1)
            simId = device.matchImsi(cursor.getString(smsImsiIndex));
        if (simId == null && iccidIndex != -1)
            simId = imsiOf(device.getActiveSim(device.getSlotByIccId(cursor.getString(iccidIndex))));
        if (simId == null && subscriptionIdIndex != -1 && !useSlotMapping) {
            String account = cursor.getString(subscriptionIdIndex);
            if (account != null && account.matches("\\d{1,9}"))
                simId = device.getImsiBySubscriptionId(Integer.parseInt(account));
            if (simId == null && !useSubscriptionId)
                simId = device.findImsiInText(account);
        }
        if (simId == null && useSlotMapping && simSlotIndex != -1)
            simId = device.getImsiBySlotId(cursor.getInt(simSlotIndex));
        int databaseIdIndex = simIdIndex != -1 ? simIdIndex : simIdFallbackIndex;
        if (simId == null && databaseIdIndex != -1)
            simId = device.getImsiByDatabaseId(cursor.getInt(databaseIdIndex));
        if (simId == null)
            simId = device.getSingleImsi();
        return simId;
    }

    private static String imsiOf(Sim sim) {
        return sim == null ? null : sim.getImsi();
    }

    /**
     * Returns the milliseconds of the analysis span covered by auto-buy windows, adding each
     * overlap separately. For span 0–100, windows 20–50 and 40–200 give 30 + 60 = 90. Null or
     * empty data counts the whole span.
     */
    public static long calculateUsage(List<AutoBuyEnableData> autoBuyEnableData, long analysisBegin, long analysisEnd) {
        if (autoBuyEnableData == null || autoBuyEnableData.size() == 0) {
            return analysisEnd - analysisBegin;
        }

        long autoBuyEnabledTime = 0;
        for (AutoBuyEnableData autoBuyDatum : autoBuyEnableData) {
            long usageBegin = Math.max(analysisBegin, autoBuyDatum.getAutoBuyMinimum());
            long usageEnd = Math.min(analysisEnd, autoBuyDatum.getAutoBuyLimit());

            if (usageEnd > usageBegin) {
                autoBuyEnabledTime += usageEnd - usageBegin;
            }
        }
        return autoBuyEnabledTime;
    }
}
