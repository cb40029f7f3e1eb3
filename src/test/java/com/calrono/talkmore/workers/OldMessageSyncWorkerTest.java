package com.calrono.talkmore.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.provider.Telephony;

import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.UsageUtils;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.service.UsageSyncUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    public void tearDown() {
        server.stop();
    }

    @Test
    public void oldSmsAreLoadedOnceAndComeBackClassified() throws Exception {
        FakeTableProvider phone = FakeTableProvider.smsStore();
        ContentValues sms = new ContentValues();
        sms.put(Telephony.Sms.ADDRESS, "+919810054321");
        sms.put(Telephony.Sms.BODY, "Dinner at eight on Friday?");
        sms.put(Telephony.Sms.DATE, UsageUtils.messageSyncStartMillis - 24 * 3600_000L);   // before the sync period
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
