package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.jobs.PackUssdSenderJob;
import com.calrono.talkmore.service.UssdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UssdDialingActivityTest.OperatorUssd.class)
public class UssdDialingActivityTest {
    private static final String REPLY = "Data balance 1.5GB valid till 30-12-2026";

    /** The operator's side of a USSD session: notes the code dialed and answers it. */
    @Implements(TelephonyManager.class)
    public static class OperatorUssd extends ShadowTelephonyManager {
        static final List<String> dialed = new ArrayList<>();

        @Implementation
        protected void sendUssdRequest(String ussdRequest, TelephonyManager.UssdResponseCallback callback, Handler handler) {
            dialed.add(ussdRequest);
            handler.post(() -> callback.onReceiveUssdResponse(realTelephonyManager, ussdRequest, REPLY));
        }
    }

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        OperatorUssd.dialed.clear();
        server = SimsTestSetup.startWithRegisteredUser(context);
        // The app's accessibility service is on, so plan detection may dial.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, UssdService.class).flattenToString());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // Onboarding has checked the phone's SIMs before it sends the user to plan detection.
        AppPreferencesUtility.setCheckSimsCalled(context, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dialsTheOperatorsCodeAndRelaysTheReply() throws Exception {
        Robolectric.buildActivity(UssdDialingActivity.class).setup();
        // Plan detection runs on delayed posts, so the main looper's clock is moved on as well.
        assertTrue(TestSupport.runClockUntil(Duration.ofMillis(100),
                () -> !OperatorUssd.dialed.isEmpty() && !PackUssdSenderJob.dialedUssdMessagesMap.isEmpty()));
        assertEquals(List.of("*121*2#"), OperatorUssd.dialed);

        TestSupport.runEnqueuedWork(context, "packussd");
        List<String> relayed = server.stored("packUssd");
        assertEquals(1, relayed.size());
        assertTrue(relayed.get(0), relayed.get(0).contains(REPLY) && relayed.get(0).contains("cnD3G"));
        assertTrue(PackUssdSenderJob.dialedUssdMessagesMap.isEmpty());
    }

    @Test
    public void withoutAccessibilityNothingIsDialedAndTheScreenMovesOnOnceDetectionEnds() throws Exception {
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        TestSupport.createSimOnServer(context, "8991000000000000002", "Home", "9123456789");
        UssdDialingActivity activity = Robolectric.buildActivity(UssdDialingActivity.class).setup().get();
        long start = SystemClock.uptimeMillis();
        assertTrue(TestSupport.runClockUntil(Duration.ofMillis(100), activity::isFinishing));
        // Left after the icon animation (about 4.5 s), not at the 10 s timeout.
        assertTrue(SystemClock.uptimeMillis() - start < 10_000);
        assertTrue(OperatorUssd.dialed.isEmpty());
        assertTrue(server.stored("packUssd").isEmpty());
    }
}
