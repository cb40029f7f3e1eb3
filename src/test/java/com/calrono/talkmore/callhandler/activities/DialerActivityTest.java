package com.calrono.talkmore.callhandler.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.FakeContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialerActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.POST_NOTIFICATIONS);
        FakeContactsProvider contacts = FakeContactsProvider.install();
        contacts.addContact("Asha", "Rao", "98765 43210");
        contacts.addContact("Ravi", "Kumar", "91234 56789");
        contacts.addContact("Meera", "Iyer", "70098 11111");
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    @Test
    public void typedDigitsListMatchingContactsAndTappingOnePlacesTheCall() {
        DialerActivity activity = Robolectric.buildActivity(DialerActivity.class).setup().get();
        RecyclerView keys = activity.findViewById(R.id.all_buttons);
        keys.measure(0, 0);
        keys.layout(0, 0, 1080, 1600);
        keys.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.dialer_button).performClick(); // '9'
        keys.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.dialer_button).performClick(); // '8'
        settle();

        RecyclerView results = activity.findViewById(R.id.contacts_list_view);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1600);
        assertEquals("98", ((TextView) activity.findViewById(R.id.number_display)).getText().toString());
        assertEquals(2, results.getAdapter().getItemCount());
        TextView first = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_name);
        assertEquals("Asha Rao", first.getText().toString());

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:98765 43210", call.getData().toString());
    }
}
