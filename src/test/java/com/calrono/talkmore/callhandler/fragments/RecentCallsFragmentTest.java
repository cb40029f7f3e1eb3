package com.calrono.talkmore.callhandler.fragments;

import static org.junit.Assert.assertEquals;

import android.provider.CallLog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.FakeCallLogProvider;
import com.calrono.talkmore.callhandler.TestPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecentCallsFragmentTest {

    @Test
    public void callLogIsShownGroupedByNumberNewestFirst() throws Exception {
        TestPhone.setUp();
        FakeCallLogProvider callLog = FakeCallLogProvider.install();
        long now = System.currentTimeMillis();
        callLog.addCall("9876543210", CallLog.Calls.OUTGOING_TYPE, now - 60_000, 120);
        callLog.addCall("9123456789", CallLog.Calls.INCOMING_TYPE, now - 120_000, 30);
        callLog.addCall("9876543210", CallLog.Calls.MISSED_TYPE, now - 180_000, 0);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecentCallsFragment.newInstance()).commitNow();
        RecyclerView calls = activity.findViewById(R.id.calls_list_view);
        for (int i = 0; i < 30 && (calls.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(2, calls.getAdapter().getItemCount());
        calls.measure(0, 0);
        calls.layout(0, 0, 1080, 1920);
        TextView first = calls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.to_number);
        assertEquals("+919876543210", first.getText().toString());
    }
}
