package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.Utilities.SmsHelper;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.MessageEntry;
import com.calrono.talkmore.model.MessageType;
import com.calrono.talkmore.service.RestoreSmsForegroundService;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RestoreDevicesActivityTest {
    private static final String OLD_SIM = "8991000000000000009";
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        TestSupport.putSimInPhone(context);
        // The user's old phone sent one SMS to the server before this phone was set up.
        DeviceAndEnvName oldPhone = TestSupport.register(context, "asha@example.com", "old-phone", "9000000001", OLD_SIM);
        String oldToken = oldPhone.getDevice().getToken();
        BaseApiService.createRestAdapter(context, null, oldToken).create(UserApi.class).createSimV5(OLD_SIM, OLD_SIM,
                "Old", "AIRTEL", "DEL", BigInteger.valueOf(oldPhone.getDevice().getUserId()), "old-phone", true, "GSM",
                true, true, "9000000001", false, null, false, true, 0, 1);
        MessageEntry sms = new MessageEntry(OLD_SIM, "AD-AIRTEL", MessageType.INCOMING, System.currentTimeMillis() - 3600_000);
        sms.setAddress("AD-AIRTEL");
        sms.setMessage("Your balance is Rs 50");
        List<String> events = new ArrayList<>();
        events.add(BaseApiService.getGson().toJson(sms));
        BaseApiService.createRestAdapter(context, null, oldToken).create(UsageApi.class).onSmsEvents(Map.of(OLD_SIM, events));
        TestSupport.registerNewUser(context, "asha@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messagesOfAnotherPhoneAreRestoredIntoTheSmsStore() throws Exception {
        RestoreDevicesActivity restore = Robolectric.buildActivity(RestoreDevicesActivity.class).setup().get();
        LinearLayout devices = restore.findViewById(R.id.device_layout);
        assertTrue(TestSupport.runUntil(() -> devices.getChildCount() > 0));
        assertEquals("only the other phone is offered", 1, devices.getChildCount());

        devices.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        restore.findViewById(R.id.restore_device_button).performClick();
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RestoreSmsForegroundService.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(RestoreSmsForegroundService.class, serviceIntent).create().startCommand(0, 1);
        assertTrue(TestSupport.runUntil(() -> !RestoreSmsForegroundService.isRunning));

        List<String> restored = new ArrayList<>();
        for (MessageEntry entry : SmsHelper.getMessagesPage(context, 0, null, false)) restored.add(entry.getMessage());
        assertEquals(List.of("Your balance is Rs 50"), restored);
    }
}
