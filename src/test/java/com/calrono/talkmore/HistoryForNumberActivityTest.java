package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryForNumberActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("history@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * As the recent-calls list opens it for a number: that number's calls from the call log and
     * its SMS from the app's message store, merged newest first; another number's call is left out.
     */
    @Test
    public void showsTheNumbersCallsAndMessagesNewestFirst() throws Exception {
        FakeTableProvider phone = FakeTableProvider.callLog();
        long now = System.currentTimeMillis();
        phone.addCall("+919810012345", CallLog.Calls.OUTGOING_TYPE, now - 3 * 3600_000L, 125);
        phone.addCall("+919810099999", CallLog.Calls.OUTGOING_TYPE, now - 150 * 60_000L, 60);
        MessageEntry sms = SmsHelper.createMessageEntry(context, "+919810012345", "See you at six", now - 2 * 3600_000L,
                MessageType.INCOMING, "0", 0, 1);
        SmsHelper.saveAndSyncSms(context, sms, false);
        phone.addCall("+919810012345", CallLog.Calls.INCOMING_TYPE, now - 3600_000L, 30);

        Intent intent = new Intent(context, HistoryForNumberActivity.class).putExtra("number", "+919810012345");
        HistoryForNumberActivity activity = Robolectric.buildActivity(HistoryForNumberActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(TestSupport.runUntil(() -> list.getAdapter().getItemCount() == 3));
        DashboardTestUser.layout(activity);

        assertEquals("+919810012345", ((TextView) activity.findViewById(R.id.display_name)).getText().toString());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("INCOMING", DashboardTestUser.text(newest, R.id.type));
        assertEquals("30 sec", DashboardTestUser.text(newest, R.id.duration));
        assertEquals("See you at six", DashboardTestUser.text(list.findViewHolderForAdapterPosition(1).itemView, R.id.message));
        View oldest = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("OUTGOING", DashboardTestUser.text(oldest, R.id.type));
        assertEquals("2 min 5 sec", DashboardTestUser.text(oldest, R.id.duration));
    }
}
