package com.calrono.talkmore.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;

import androidx.work.WorkManager;

import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.service.UsageSyncUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/**
 * The phone's SMS from before the sync period: after registration the first sync loads them
 * (OldMessageLoadJob on the app's JobManager) and OldMessageSyncWorker sends them to be
 * classified, once.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessageSyncWorkerTest {
    private Context context;
    private BackendServer server;

    /** The phone's SMS store: one table with the columns the app reads. */
    public static class FakeSmsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, body TEXT, date INTEGER,"
                    + " type INTEGER, read INTEGER, sub_id INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("sms", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("sms", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("sms", values, selection, selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("sms", selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "oldsms@example.com");
        // A new user: registration sets the master sync flags.
        AppPreferencesUtility.setMasterSyncFlags(context);
    }

    @After
    public void tearDown() throws Exception {
        // WorkManager outlives the test: leave none of this test's requests (nor their unique
        // names, which a later APPEND would chain onto) for the next one.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        WorkManager.getInstance(context).pruneWork().getResult().get();
        server.stop();
    }

    @Test
    public void oldSmsAreLoadedOnceAndComeBackClassified() throws Exception {
        FakeSmsProvider phone = Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
        ContentValues sms = new ContentValues();
        sms.put(Telephony.Sms.ADDRESS, "+919810054321");
        sms.put(Telephony.Sms.BODY, "Dinner at eight on Friday?");
        sms.put(Telephony.Sms.DATE, System.currentTimeMillis() - 45 * 24 * 3600_000L);
        sms.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        sms.put(Telephony.Sms.READ, 1);
        sms.put(Telephony.Sms.SUBSCRIPTION_ID, 1);
        phone.insert(Telephony.Sms.CONTENT_URI, sms);

        new UsageSyncUtility(context).execute();
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isOldMsgCollected(context)));
        DatabaseHelper db = CallupApplication.getDBHelper(context);
        assertTrue(db.hasQueue(DatabaseHelper.OLD_MESSAGE_QUEUE));
        TestSupport.runEnqueuedWork(context, "usageSync");
        TestSupport.runEnqueuedWork(context, "oldMessageSync");

        List<MessageEntry> kept = SmsHelper.getMessages(context, "Dinner at eight");
        assertEquals(1, kept.size());
        assertEquals("Personal", kept.get(0).getClassifier());
        assertFalse(db.hasQueue(DatabaseHelper.OLD_MESSAGE_QUEUE));
        assertTrue(AppPreferencesUtility.isLoadOldMessage(context));
        assertEquals(1, server.stored("sms").size());
    }
}
