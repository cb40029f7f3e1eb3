package com.calrono.talkmore.callhandler.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.TestPhone;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.callhandler.activities.SmsConversationActivity;
import com.calrono.talkmore.model.MessageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class SmsDetailsFragmentTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void sentSmsShowsInItsConversationAsSent() throws Exception {
        Application app = TestPhone.setUp();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:9876543210"));
        SmsConversationActivity activity = Robolectric.buildActivity(SmsConversationActivity.class, sendTo).setup().get();
        settle(10);
        ((EditText) activity.findViewById(R.id.etMessage)).setText("On my way");
        activity.findViewById(R.id.send_button).performClick();

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        assertEquals("On my way", sent.getParts().get(0));

        // the radio reports the part as sent
        PendingIntent sentIntent = sent.getSentIntents().get(0);
        app.sendOrderedBroadcast(shadowOf(sentIntent).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        settle(30);

        MessageEntry stored = SmsHelper.getMessagesBefore(app, "9876543210", null, -1, null, System.currentTimeMillis(), 0, true).get(0);
        assertEquals("SMS Sent", stored.isSendSuccess());
        RecyclerView conversation = activity.findViewById(R.id.recyclerview_detailed);
        conversation.measure(0, 0);
        conversation.layout(0, 0, 1080, 1920);
        assertEquals(1, conversation.getAdapter().getItemCount());
        View row = conversation.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("On my way", ((TextView) row.findViewById(R.id.message_outgoing)).getText().toString());
        View status = row.findViewById(R.id.message_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(R.drawable.ic_sms_send_success, shadowOf(status.getBackground()).getCreatedFromResId());
    }
}
