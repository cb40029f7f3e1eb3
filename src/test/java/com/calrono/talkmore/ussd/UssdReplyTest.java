package com.calrono.talkmore.ussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.BaseServerUSSDEntry;
import com.calrono.talkmore.plandetection.PlanDetectionInfoFromSMS;
import com.calrono.talkmore.service.UssdService;
import com.calrono.talkmore.usageapi.UsageApi;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.List;

import backend.BackendServer;

/**
 * USSD replies as the app reads them: the server's JSON (tagged with "@class", as Jackson writes
 * USSDMessage) through BaseApiService's Gson, the values parsed from a reply turned into the
 * message of its kind by PlanDetectionInfoFromSMS.toUSSDMessage, and a reply window's text taken
 * by the app's accessibility service and relayed to the server, which answers what it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UssdReplyTest {

    private static final String PKG = "com.calrono.talkmore.ussd.";
    private static final long VALID_TILL = 1767225600000L;

    private static USSDMessage read(String json) {
        Gson gson = BaseApiService.getGson();
        return gson.fromJson(json, USSDMessage.class);
    }

    @Test
    public void serverRepliesAreReadAsTheirKindWithTheirValues() {
        USSDMessage callEnd = read("{\"@class\":\"" + PKG + "CallEndMessage\",\"timestamp\":1000,\"durationSecs\":75,"
                + "\"callCost\":{\"value\":150,\"precision\":2},"
                + "\"balance\":{\"balance\":{\"value\":4250,\"precision\":2},\"accountType\":\"MAIN\"}}");
        assertSame(CallEndMessage.class, callEnd.getClass());
        assertEquals(1000, callEnd.getTimestamp());
        assertEquals(75, ((CallEndMessage) callEnd).getDurationSecs());
        assertEquals(1.5, ((CallEndMessage) callEnd).getCallCost().getDoubleValue(), 1e-9);
        assertEquals(42.5, callEnd.getBalance().getBalance().getDoubleValue(), 1e-9);
        assertEquals(Balance.AccountType.MAIN, callEnd.getBalance().getAccountType());

        USSDMessage balance = read("{\"@class\":\"" + PKG + "BalanceMessage\",\"timestamp\":2000,\"validTill\":"
                + VALID_TILL + ",\"balance\":{\"balance\":{\"value\":99,\"precision\":0},\"accountType\":\"MAIN\"}}");
        assertSame(BalanceMessage.class, balance.getClass());
        assertEquals(VALID_TILL, ((BalanceMessage) balance).getValidTill().getTimeInMillis());
        assertEquals(99.0, balance.getBalance().getBalance().getDoubleValue(), 1e-9);

        USSDMessage pack = read("{\"@class\":\"" + PKG + "LimitDataUsedMessage\",\"timestamp\":3000,"
                + "\"dataUsedKB\":2048.5,\"dataBalanceKB\":1048576,\"validTill\":" + VALID_TILL + "}");
        assertSame(LimitDataUsedMessage.class, pack.getClass());
        assertEquals(2048.5, ((LimitDataUsedMessage) pack).getDataUsedKB(), 1e-9);
        assertEquals(1048576, ((LimitDataUsedMessage) pack).getDataBalanceKB(), 1e-9);
        assertEquals(VALID_TILL, ((LimitDataUsedMessage) pack).getValidTill().getTimeInMillis());
    }

    /** Only a subtype named by "@class" is used; anything else is read as the plain message. */
    @Test
    public void tagsThatNameNoSubtypeGiveThePlainMessage() {
        String[] tags = {
                "\"@class\":\"" + PKG + "USSDMessage\",",   // the base class itself, as Jackson tags it
                "\"@class\":\"java.lang.String\",",          // not a USSDMessage
                "\"@class\":\"" + PKG + "NoSuchMessage\",",  // unknown class
                "",                                          // no tag
        };
        for (String tag : tags) {
            USSDMessage message = read("{" + tag + "\"timestamp\":5000,\"matchedWithKnownPattern\":true}");
            assertSame(tag, USSDMessage.class, message.getClass());
            assertEquals(tag, 5000, message.getTimestamp());
            assertEquals(tag, true, message.isMatchedWithKnownPattern());
        }
    }

    @Test
    public void replyWindowsReachTheServerWhichAnswersTheMainBalanceTheyState() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        BackendServer server = TestSupport.startBackend(context);
        try {
            TestSupport.registerUser(context, "ussd@example.com");
            UssdService service = Robolectric.setupService(UssdService.class);
            List<String> replies = List.of("Main Bal: Rs 37.50, valid till 31/12/2025", "Balance Rs.12.40", "Your request is accepted");
            for (String reply : replies) {
                AccessibilityEvent window = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                window.setPackageName("com.android.phone");
                window.setClassName("android.app.AlertDialog");
                window.getText().add(reply);
                service.onAccessibilityEvent(window);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);   // the replies are stamped with the wall clock, and the server keys them by it
            }
            assertTrue(TestSupport.runUntil(() ->
                    CallupApplication.getDBHelper(context).getQueue(UsageSyncJob.USSD_QUEUE, 3).size() == 3));
            TestSupport.runEnqueuedWork(context, "usageSync");
            assertEquals(replies, server.stored("ussd"));

            // The server's answers, as the app reads them.
            UsageApi api = TestSupport.api(context, UsageApi.class);
            USSDMessage first = api.relayUSSDMessage(replies.get(0), TestSupport.SIM_ID, 1L);
            assertEquals(37.5, ((BalanceMessage) first).getBalance().getBalance().getDoubleValue(), 1e-9);
            assertTrue(first.isMatchedWithKnownPattern());
            assertEquals(12.4, ((BalanceMessage) api.relayUSSDMessage(replies.get(1), TestSupport.SIM_ID, 2L))
                    .getBalance().getBalance().getDoubleValue(), 1e-9);
            USSDMessage none = api.relayUSSDMessage(replies.get(2), TestSupport.SIM_ID, 3L);
            assertSame(USSDMessage.class, none.getClass());
            assertFalse(none.isMatchedWithKnownPattern());
        } finally {
            server.stop();
        }
    }

    @Test
    public void parsedValuesPickTheKindOfReply() {
        BaseServerUSSDEntry entry = new BaseServerUSSDEntry("reply", BigInteger.ONE, 7000);

        PlanDetectionInfoFromSMS call = new PlanDetectionInfoFromSMS();
        call.setLastCallDuration(120);
        call.setLastCallCharge(2.4);
        call.setRemainingTalkTime(40.5);
        CallEndMessage callEnd = (CallEndMessage) call.toUSSDMessage(entry);
        assertEquals(7000, callEnd.getTimestamp());
        assertEquals(120, callEnd.getDurationSecs());
        assertEquals(2.4, callEnd.getCallCost().getDoubleValue(), 1e-9);
        assertEquals(40.5, callEnd.getBalance().getBalance().getDoubleValue(), 1e-9);

        // no charge for the call: it ran on a minute allowance
        call.setLastCallCharge(0);
        LimitCallEndMessage free = (LimitCallEndMessage) call.toUSSDMessage(entry);
        assertEquals(120, free.getDurationSecs());
        assertEquals(-1, free.getMinuteBalance(), 0);

        PlanDetectionInfoFromSMS data = new PlanDetectionInfoFromSMS();
        data.setLastDataUsage(512);
        data.setDataBalance(1024);
        data.setDataBalanceValidity(VALID_TILL);
        LimitDataUsedMessage limitData = (LimitDataUsedMessage) data.toUSSDMessage(entry);
        assertEquals(512, limitData.getDataUsedKB(), 0);
        assertEquals(1024, limitData.getDataBalanceKB(), 0);
        assertEquals(VALID_TILL, limitData.getValidTill().getTimeInMillis());

        PlanDetectionInfoFromSMS charged = new PlanDetectionInfoFromSMS();
        charged.setLastDataUsage(300);
        charged.setLastDataCharge(1.25);
        NoPlanDataUsedMessage noPlan = (NoPlanDataUsedMessage) charged.toUSSDMessage(entry);
        assertEquals(300, noPlan.getDataUsedKB(), 0);
        assertEquals(1.25, noPlan.getCost().getDoubleValue(), 1e-9);

        PlanDetectionInfoFromSMS balanceOnly = new PlanDetectionInfoFromSMS();
        balanceOnly.setRemainingTalkTime(55);
        balanceOnly.setRemainingTalkTimeValidity(VALID_TILL);
        BalanceMessage balance = (BalanceMessage) balanceOnly.toUSSDMessage(entry);
        assertEquals(55, balance.getBalance().getBalance().getDoubleValue(), 1e-9);
        assertEquals(VALID_TILL, balance.getValidTill().getTimeInMillis());

        // an expiry wins over the rest, and the latest of the expiry times is taken
        PlanDetectionInfoFromSMS expiry = new PlanDetectionInfoFromSMS();
        expiry.setExpiryTime(VALID_TILL);
        expiry.setDataExpiryTime(VALID_TILL + 86400000L);
        expiry.setLastDataUsage(10);
        PlanExpiryUssdMessage planExpiry = (PlanExpiryUssdMessage) expiry.toUSSDMessage(entry);
        assertEquals(VALID_TILL + 86400000L, planExpiry.getValidTill().getTimeInMillis());

        assertNull(new PlanDetectionInfoFromSMS().toUSSDMessage(entry));
    }
}
