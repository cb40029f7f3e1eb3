package com.calrono.talkmore.callhandler.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.calrono.talkmore.TestSupport;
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

    /** The outgoing row's status icon once the conversation shows exactly that one row, else 0. */
    private static int statusIconOfOnlyRow(RecyclerView conversation) {
        conversation.measure(0, 0);
        conversation.layout(0, 0, 1080, 1920);
        if (conversation.getAdapter().getItemCount() != 1 || conversation.findViewHolderForAdapterPosition(0) == null) return 0;
        View status = conversation.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_status);
        return status.getVisibility() == View.VISIBLE ? shadowOf(status.getBackground()).getCreatedFromResId() : 0;
    }

    @Test
    public void sentSmsShowsInItsConversationAsSentThenDelivered() throws Exception {
        Application app = TestSupport.setUpPhone();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:9876543210"));
        SmsConversationActivity activity = Robolectric.buildActivity(SmsConversationActivity.class, sendTo).setup().get();
        View spinner = activity.findViewById(R.id.spinner);
        assertTrue(TestSupport.runUntil(() -> spinner.getVisibility() == View.GONE)); // the conversation has loaded
        ((EditText) activity.findViewById(R.id.etMessage)).setText("On my way");
        activity.findViewById(R.id.send_button).performClick();

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        assertEquals("On my way", sent.getParts().get(0));
        RecyclerView conversation = activity.findViewById(R.id.recyclerview_detailed);
        assertEquals(R.drawable.message_sending, statusIconOfOnlyRow(conversation));

        // the radio reports the part as sent
        PendingIntent sentIntent = sent.getSentIntents().get(0);
        app.sendOrderedBroadcast(shadowOf(sentIntent).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);

        assertTrue(TestSupport.runUntil(() -> statusIconOfOnlyRow(conversation) == R.drawable.ic_sms_send_success));
        MessageEntry stored = SmsHelper.getMessagesBefore(app, "9876543210", null, -1, null, System.currentTimeMillis(), 0, true).get(0);
        assertEquals("SMS Sent", stored.isSendSuccess());
        TextView text = conversation.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_outgoing);
        assertEquals("On my way", text.getText().toString());

        // then the network's delivery report
        app.sendOrderedBroadcast(shadowOf(sent.getDeliveryIntents().get(0)).getSavedIntent(), null, null, null,
                Activity.RESULT_OK, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("SMS delivered", SmsHelper.getMessage(app, stored.getId()).isDeliverSuccess());
        assertEquals("SMS Sent", SmsHelper.getMessage(app, stored.getId()).isSendSuccess());
    }
}
