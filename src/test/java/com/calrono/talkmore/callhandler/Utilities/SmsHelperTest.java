package com.calrono.talkmore.callhandler.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrono.talkmore.callhandler.models.ClassifierData;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import com.calrono.talkmore.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SmsHelperTest {

    private static MessageEntry incoming(Application app, String from, String text, long time) {
        MessageEntry entry = SmsHelper.createMessageEntry(app, from, text, time, MessageType.INCOMING, "0", 0, 1);
        SmsHelper.saveAndSyncSms(app, entry, false);
        return entry;
    }

    /**
     * The tabs list one row per conversation (its newest message), the tab a message sits under is
     * the user's tag over the server's, and opening a conversation marks all of it read.
     */
    @Test
    public void categoryPagesFollowTheNewestMessageTheUsersTagAndReadState() throws Exception {
        Application app = TestSupport.setUpPhone();
        long now = System.currentTimeMillis();
        MessageEntry older = incoming(app, "AD-SHOPIN", "Sale starts today", now - 60_000);
        MessageEntry newer = incoming(app, "AD-SHOPIN", "Last day of the sale", now - 30_000);
        MessageEntry other = incoming(app, "9876543210", "Lunch at one?", now - 45_000);
        SmsHelper.updateClassification(app, Arrays.asList(
                new ClassifierData("Promotions", null, String.valueOf(older.getId()), false, null),
                new ClassifierData("Promotions", null, String.valueOf(newer.getId()), false, null),
                new ClassifierData("Personal", null, String.valueOf(other.getId()), false, null)));

        List<MessageEntry> all = SmsHelper.getMessagesPage(app, 0, null, true);
        assertEquals(2, all.size());
        assertEquals("Last day of the sale", all.get(0).getMessage());
        assertEquals("Lunch at one?", all.get(1).getMessage());

        assertTrue(SmsHelper.changeClassifier(app, newer, "Important"));
        assertEquals("Last day of the sale", SmsHelper.getMessagesPage(app, 0, "Important", false).get(0).getMessage());
        List<MessageEntry> promotions = SmsHelper.getMessagesPage(app, 0, "Promotions", false);
        assertEquals(1, promotions.size());
        assertEquals("Sale starts today", promotions.get(0).getMessage());

        SmsHelper.markAsRead(app, all.get(0), 0);
        assertEquals("1", SmsHelper.getMessage(app, older.getId()).getReadState());
        assertEquals("1", SmsHelper.getMessage(app, newer.getId()).getReadState());
        assertEquals("0", SmsHelper.getMessage(app, other.getId()).getReadState());
    }
}
