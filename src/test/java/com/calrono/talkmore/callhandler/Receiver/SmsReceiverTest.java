package com.calrono.talkmore.callhandler.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.model.MessageEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    private Application app;
    /** Years added to the PDU's sending time. */
    private static int futureYears;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUpPhone();
        futureYears = 0;
    }

    /** An SMS-DELIVER PDU, stamped now, from a ten-digit number with a GSM 7-bit text. */
    static byte[] deliverPdu(String from, String text) {
        StringBuilder hex = new StringBuilder("0004");
        hex.append(String.format("%02X", from.length())).append("81");
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        hex.append("0000");
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.add(Calendar.YEAR, futureYears);
        int[] fields = {now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0};
        for (int f : fields) hex.append(f % 10).append(f / 10); // semi-octets swapped
        hex.append(String.format("%02X", text.length()));
        int bits = 0, acc = 0;
        for (byte b : text.getBytes()) {
            acc |= (b & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) { hex.append(String.format("%02X", acc & 0xff)); acc >>= 8; bits -= 8; }
        }
        if (bits > 0) hex.append(String.format("%02X", acc & 0xff));
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return pdu;
    }

    /** Delivers the SMS as Android does (SMS_RECEIVED, ordered, with its PDUs). */
    public static void receive(Context app, String from, String text) {
        receive(app, from, text, -1);
    }

    /** The same, received on the SIM of the given subscription (-1: none named). */
    public static void receive(Context app, String from, String text, int subscriptionId) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        Bundle extras = new Bundle();
        extras.putSerializable("pdus", new Object[]{deliverPdu(from, text)});
        if (subscriptionId != -1) extras.putInt("subscription", subscriptionId);
        intent.putExtras(extras);
        app.sendOrderedBroadcast(intent, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void incomingOtpSmsIsStoredUnreadNotifiedAndItsCodeCanBeCopied() throws Exception {
        BackendServer server = TestSupport.startBackend(app);
        try {
            TestSupport.registerUser(app, "otp@example.com");
            receive(app, "9876543210", "Your OTP is 482913");
            MessageEntry stored = SmsHelper.getMessagesPage(app, 0, null, true).get(0);
            assertEquals("9876543210", stored.getAddress());
            assertEquals("0", stored.getReadState());   // unread

            // the sync that SmsHelper queued sends the SMS and gets it back classified
            TestSupport.runEnqueuedWork(app, "usageSync");
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(TestSupport.runUntil(() -> shadowOf(nm).size() == 1));
            assertEquals("OTP", SmsHelper.getMessagesPage(app, 0, "OTP", false).get(0).getClassifier());

            PendingIntent copy = PendingIntent.getBroadcast(app, (int) stored.getId(), new Intent(app, OtpCopyReceiver.class),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            assertNotNull(copy);
            copy.send();
            ShadowLooper.idleMainLooper();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("482913", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Before the user is set up nothing is kept; a message stamped in the future is kept as received now. */
    @Test
    public void smsBeforeSetUpIsIgnoredAndAFutureStampBecomesNow() {
        AppPreferencesUtility.setStringPref(app, "PREF_KEY_USER_ID", "");
        receive(app, "9876543210", "Too early");
        assertTrue(SmsHelper.getMessagesPage(app, 0, null, true).isEmpty());

        AppPreferencesUtility.saveUserId(app, BigInteger.valueOf(7));
        futureYears = 2;
        long before = System.currentTimeMillis();
        receive(app, "9876543210", "From the future");
        long stamp = SmsHelper.getMessagesPage(app, 0, null, true).get(0).getTimeStamp();
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
    }
}
