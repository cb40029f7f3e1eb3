package com.calrono.talkmore.jobs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Telephony;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.ClientUsageMonitor;
import com.calrono.talkmore.Utilities.UsageUtils;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the SMS the phone already held into the app's message table, once. Those older than the
 * message sync start wait in the old-message queue to be classified (OldMessageSyncWorker); the
 * newer ones are usage, queued here if the usage collection has passed them already, else
 * collected with it. postThreadCount counts loads not yet done.
 */
public class OldMessageLoadJob extends Job {
    private static final String TAG = OldMessageLoadJob.class.getName();
    private static final int PRIORITY = 1;

    public static volatile int postThreadCount = 0;

    public OldMessageLoadJob() {
        super(new Params(PRIORITY).groupBy("OLD_MESSAGE_LOAD"));
    }

    @Override
    public void onAdded() {
        synchronized (OldMessageLoadJob.class) {
            postThreadCount++;
        }
    }

    @Override
    public void onRun() {
        Context context = getApplicationContext();
        try {
            // Not while usage is collected, which reads the same table.
            synchronized (ClientUsageMonitor.getInstance(context)) {
                if (!AppPreferencesUtility.isOldMsgCollected(context)) {
                    loadMessages(context);
                    AppPreferencesUtility.setOldMsgCollected(context);
                }
            }
        } finally {
            synchronized (OldMessageLoadJob.class) {
                postThreadCount--;
            }
        }
        if (AppPreferencesUtility.isMasterUsageSynced(context)) {
            MessageSyncJob.putMsgSyncInQueue();
        }
    }

    private static void loadMessages(Context context) {
        DatabaseHelper dbHelper = CallupApplication.getDBHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Messages the app already keeps (it writes its own into the phone's store too).
        Set<String> kept = new HashSet<>();
        Cursor keptCursor = db.query("message", new String[]{"sender", "Date"}, null, null, null, null, null);
        while (keptCursor.moveToNext()) {
            kept.add(keptCursor.getString(0) + "|" + keptCursor.getLong(1));
        }
        keptCursor.close();

        Cursor cursor = context.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, null, null,
                Telephony.Sms.DATE + " ASC");
        if (cursor == null) {
            return;
        }
        int count = 0;
        try {
            int subIdIndex = cursor.getColumnIndex(Telephony.Sms.SUBSCRIPTION_ID);
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex(Telephony.Sms.TYPE));
                if (type != Telephony.Sms.MESSAGE_TYPE_INBOX && type != Telephony.Sms.MESSAGE_TYPE_SENT) {
                    continue;
                }
                String address = cursor.getString(cursor.getColumnIndex(Telephony.Sms.ADDRESS));
                long date = cursor.getLong(cursor.getColumnIndex(Telephony.Sms.DATE));
                if (!kept.add(address + "|" + date)) {
                    continue;
                }
                MessageEntry entry = SmsHelper.createMessageEntry(context, address,
                        cursor.getString(cursor.getColumnIndex(Telephony.Sms.BODY)), date,
                        type == Telephony.Sms.MESSAGE_TYPE_SENT ? MessageType.OUTGOING : MessageType.INCOMING,
                        cursor.getInt(cursor.getColumnIndex(Telephony.Sms.READ)) == 1 ? "1" : "0",
                        -1, subIdIndex == -1 ? -1 : cursor.getInt(subIdIndex));
                ContentValues values = new ContentValues();
                values.put("sender", address);
                values.put("Date", date);
                values.put("body", entry.getMessage());
                values.put("type", entry.getType().name());
                values.put("sim_id", entry.getSimId());
                values.put("slot", entry.getSlot());
                values.put("sub_id", entry.getCurrentSimSubscriptionId());
                values.put("read_state", entry.getReadState());
                entry.setId(db.insert("message", null, values));
                if (date <= UsageUtils.messageSyncStartMillis) {
                    UsageSyncJob.postMessageEvent(context, entry, DatabaseHelper.OLD_MESSAGE_QUEUE);
                } else if (date <= AppPreferencesUtility.getLastMessageSyncTime(context)) {
                    // Usage that the collection has already passed.
                    UsageSyncJob.postMessageEvent(context, entry, UsageSyncJob.MESSAGE_QUEUE);
                }
                count++;
            }
        } finally {
            cursor.close();
        }
        Logger.log(TAG, "old messages loaded: " + count);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Logger.log(Logger.errorTag, "Couldn't load old messages " + ExceptionUtil.stackTraceToString(throwable));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        synchronized (OldMessageLoadJob.class) {
            postThreadCount++;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 2000);
    }
}
