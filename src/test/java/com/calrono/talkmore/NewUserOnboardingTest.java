package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.callhandler.Receiver.SmsReceiverTest;
import com.calrono.talkmore.model.Sim;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * A new user from the app's start to the dashboard: intro, permissions, registration, the landing
 * page, SIM detection and the SIM's verification by the code in the SMS. The number is one of the
 * app's demo numbers (ten 6s), which skips the first FishCash load that otherwise comes before the
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserOnboardingTest {

    private static final String NUMBER = "6666666666";
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        TestSupport.putSimInPhone(context);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    @Test
    public void newUserReachesTheDashboardWithUserAndVerifiedSimInTheBackend() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        FirstShowingActivity intro = (FirstShowingActivity) nextScreen();
        ((EditText) intro.findViewById(R.id.rmn)).setText(NUMBER);
        intro.findViewById(R.id.get_into_app).performClick();

        PermissionDetailsActivityTest.grantAll((PermissionDetailsActivity) nextScreen());

        // Registered: the landing page waits for the first sync, then the user opens a card, goes on
        // and watches the replace animation.
        LandingPageActivity landing = (LandingPageActivity) nextScreen();
        TestSupport.runEnqueuedWork(context, "usageSync");   // the first sync, as WorkManager runs it
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isAllMasterSyncDone(context)));
        // The verification SMS of the number registration gave the backend arrives.
        SmsReceiverTest.receive(context, "5676791", "CellFish Sim Verification Code " + server.lastCode(NUMBER)
                + " for +91" + NUMBER, 1);
        LinearLayout cards = landing.findViewById(R.id.list_container);
        advanceUntil(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        advanceUntil(() -> landing.findViewById(R.id.go).isShown());
        landing.findViewById(R.id.go).performClick();
        advanceUntil(() -> landing.findViewById(R.id.got_it).isShown());
        landing.findViewById(R.id.got_it).performClick();

        OnBoardSimDetectionActivity simDetection = (OnBoardSimDetectionActivity) nextScreen();
        advanceUntil(() -> simDetection.findViewById(R.id.phone_number) != null);
        ((EditText) simDetection.findViewById(R.id.phone_number)).setText(NUMBER);
        simDetection.findViewById(R.id.confirm).performClick();

        Intent dashboard = TestSupport.awaitScreen();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        TestSupport.runEnqueuedWork(context, "verification");   // the OTP lookup in the background
        assertTrue(AppPreferencesUtility.findSimDetails(context, TestSupport.SIM_ID).isVerified());

        Sim sim = TestSupport.serverSim(context);
        assertTrue(sim.isVerified());
        assertTrue(sim.getPhoneNumber().endsWith(NUMBER));
        assertEquals(AppPreferencesUtility.getUserId(context).intValue(), sim.getUserId());
    }

    /** The next screen of the app, started as Android starts it. */
    private static Activity nextScreen() throws Exception {
        Intent intent = TestSupport.awaitScreen();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the screens' timers and animations run, a second at a time, until the condition holds. */
    private static void advanceUntil(BooleanSupplier condition) throws InterruptedException {
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(1), condition));
    }
}
