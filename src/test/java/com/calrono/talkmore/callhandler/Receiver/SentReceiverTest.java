package com.calrono.talkmore.callhandler.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;
import com.calrono.talkmore.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SentReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUpPhone();
    }

    /** Sends as SmsDetailsFragment does: stored as sending, then handed to the radio. */
    private MessageEntry send(String text) {
        MessageEntry entry = SmsHelper.createMessageEntry(app, "9876543210", text, System.currentTimeMillis(),
                MessageType.OUTGOING, "1", 0, 1);
        entry.setSending(true);
        SmsHelper.saveAndSyncSms(app, entry, false);
        SmsHelper.sendSms(app, entry);
        return entry;
    }

    private ShadowSmsManager.TextMultipartParams radio() {
        return shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
    }

    private void report(PendingIntent part, int resultCode) {
        app.sendOrderedBroadcast(shadowOf(part).getSavedIntent(), null, null, null, resultCode, null, null);
        ShadowLooper.idleMainLooper();
    }

    private MessageEntry stored(MessageEntry entry) {
        return SmsHelper.getMessage(app, entry.getId());
    }

    @Test
    public void oneFailedPartFailsTheMessageAndARetrySendsItAgain() {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 20; i++) longText.append("part of a long text ");
        MessageEntry entry = send(longText.toString());
        List<PendingIntent> parts = radio().getSentIntents();
        assertEquals(3, parts.size());

        report(parts.get(0), Activity.RESULT_OK);
        report(parts.get(1), SmsManager.RESULT_ERROR_RADIO_OFF);
        assertNull("nothing is stored before the last part reports", stored(entry).isErrorInSend());
        report(parts.get(2), Activity.RESULT_OK);
        assertEquals(SmsHelper.errorMessages.get(2), stored(entry).isErrorInSend());
        assertNull(stored(entry).isSendSuccess());

        // the retry link in the conversation sends the stored entry again
        MessageEntry failed = stored(entry);
        SmsHelper.sendSms(app, failed);
        assertNull(stored(entry).isErrorInSend());
        for (PendingIntent part : radio().getSentIntents()) report(part, Activity.RESULT_OK);
        assertEquals("SMS Sent", stored(entry).isSendSuccess());
        assertFalse(stored(entry).isSending());
    }
}
