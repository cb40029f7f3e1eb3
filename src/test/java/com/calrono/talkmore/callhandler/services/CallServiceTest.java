package com.calrono.talkmore.callhandler.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.CallingActivity;
import com.calrono.talkmore.OngoingCall;
import com.calrono.talkmore.callhandler.FakeContactsProvider;
import com.calrono.talkmore.callhandler.TestPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import com.calrono.talkmore.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    @Test
    public void callFromTelecomOpensTheCallScreenWhichFollowsTheCallUntilItEnds() throws Exception {
        Application app = TestSupport.setUpPhone();
        FakeContactsProvider.install().addContact("Asha", "Rao", "9876543210");
        Call call = TestPhone.ringingCall(app, null);

        CallService service = Robolectric.setupService(CallService.class);
        service.onCallAdded(call);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), screen.getComponent().getClassName());

        CallingActivity activity = Robolectric.buildActivity(CallingActivity.class, screen).setup().get();
        TextView caller = activity.findViewById(R.id.caller_name);
        assertTrue(TestSupport.runUntil(() -> caller.getText().toString().equals("Asha Rao")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answer_call).getVisibility());

        shadowOf(call).setState(Call.STATE_ACTIVE);
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.call_state_active), ((TextView) activity.findViewById(R.id.call_state)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.answer_call).getVisibility());

        service.onCallRemoved(call);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(0, OngoingCall.getCalls().size());
    }
}
