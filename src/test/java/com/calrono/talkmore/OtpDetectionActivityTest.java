package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.callhandler.Receiver.SmsReceiverTest;
import com.calrono.talkmore.jobs.OTPVerificationJob;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.models.SimVerificationDetails;
import com.calrono.talkmore.notification.NotificationGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * The OTP screen of a SIM that registration queued for verification: it asks the backend for the
 * code, refuses a wrong one, and verifies the SIM with the code read from the SMS that carries it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpDetectionActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        SimsTestSetup.registerUserWithUnverifiedSim(context);
        OTPVerificationJob.lookForSmsInBackground(context, new SimVerificationDetails(TestSupport.SIM_ID, TestSupport.PHONE));
        AppPreferencesUtility.setCheckSimsCalled(context, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeFromTheSmsVerifiesTheSimAndHandsOn() throws Exception {
        // The screen's progress ring animates for a minute: its frames must not run the clock on.
        ShadowChoreographer.setPaused(true);
        OtpDetectionActivity activity = openScreen();
        assertTrue(TestSupport.runUntil(() -> server.lastCode(TestSupport.SIM_ID) != null));
        int code = server.lastCode(TestSupport.SIM_ID);
        SmsReceiverTest.receive(context, "5676791", "CellFish Sim Verification Code " + code
                + " for +91" + TestSupport.PHONE, 1);

        // The screen looks for the SMS every 6 s (the SMS is stored off the main thread).
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(6), () -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(String.valueOf(code), ((EditText) activity.findViewById(R.id.et_otp)).getText().toString());
        assertTrue(activity.isFinishing());
        assertTrue(TestSupport.serverSim(context).isVerified());
        assertTrue(AppPreferencesUtility.findSimDetails(context, TestSupport.SIM_ID).isVerified());
        assertEquals(Boolean.FALSE, AppPreferencesUtility.getVerificationNeededMap(context).get(TestSupport.SIM_ID));
    }

    /**
     * A user past onboarding (the server's flow, the landing pages seen, the first sync done) who
     * still owes the first cash load: a wrong code keeps the screen; the right one verifies the SIM
     * and closes it, with no next screen to start.
     */
    @Test
    public void aWrongCodeKeepsTheUserOnTheOtpScreenAndTheRightOneClosesIt() throws Exception {
        NotificationGenerator.fetchAndStoreConfig(context);
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.getFlowHelper(context).getLandingPages().size() == 2));
        AppPreferencesUtility.setFlagTrueDup(context, "FIRST_TIME");
        AppPreferencesUtility.setMasterSyncSim(context);
        AppPreferencesUtility.setMasterUsageSynced(context);
        AppPreferencesUtility.setMasterSyncFlags(context);
        AppPreferencesUtility.setPrimaryRecommendationsFetched(context);
        OtpDetectionActivity activity = openScreen();
        assertTrue(TestSupport.runUntil(() -> server.lastCode(TestSupport.SIM_ID) != null));
        int code = server.lastCode(TestSupport.SIM_ID);

        ((EditText) activity.findViewById(R.id.et_otp)).setText(String.valueOf(code == 999999 ? 100000 : code + 1));
        activity.findViewById(R.id.btnVerify).performClick();
        assertTrue(TestSupport.runUntil(() -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(TestSupport.serverSim(context).isVerified());
        assertFalse(AppPreferencesUtility.findSimDetails(context, TestSupport.SIM_ID).isVerified());

        ((EditText) activity.findViewById(R.id.et_otp)).setText(String.valueOf(code));
        activity.findViewById(R.id.btnVerify).performClick();
        assertTrue(TestSupport.runUntil(activity::isFinishing));
        assertTrue(TestSupport.serverSim(context).isVerified());
        assertNull(TestSupport.nextScreen());
    }

    private OtpDetectionActivity openScreen() {
        Intent intent = new Intent(context, OtpDetectionActivity.class).putExtra("SIM_ID", TestSupport.SIM_ID);
        return Robolectric.buildActivity(OtpDetectionActivity.class, intent).setup().get();
    }
}
