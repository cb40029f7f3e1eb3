package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.PermissionHandler;
import com.calrono.talkmore.callhandler.Receiver.SmsReceiverTest;
import com.calrono.talkmore.model.Sim;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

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
        SimsTestSetup.putSimInPhone(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newUserReachesTheDashboardWithUserAndVerifiedSimInTheBackend() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstShowingActivity intro = (FirstShowingActivity) open(nextScreen(main));
        ((EditText) intro.findViewById(R.id.rmn)).setText(NUMBER);
        intro.findViewById(R.id.get_into_app).performClick();

        PermissionDetailsActivity permissions = (PermissionDetailsActivity) open(nextScreen(intro));
        permissions.findViewById(R.id.submit_button).performClick();
        answerRoleRequests(permissions);
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        permissions.onRequestPermissionsResult(PermissionHandler.PERMISSIONS_REQUEST_CODE, asked, new int[asked.length]);

        // Registered: the landing page waits for the first sync, then the user opens a card, goes on
        // and watches the replace animation.
        LandingPageActivity landing = (LandingPageActivity) open(nextScreen(permissions));
        TestSupport.runEnqueuedWork(context, "usageSync");   // the first sync, as WorkManager runs it
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isAllMasterSyncDone(context)));
        // The verification SMS of the number registration gave the backend arrives.
        SmsReceiverTest.receive(context, "5676791", "CellFish Sim Verification Code " + server.lastCode(NUMBER)
                + " for +91" + NUMBER, 1);
        advanceUntil(() -> ((LinearLayout) landing.findViewById(R.id.list_container)).getChildCount() > 0);
        ((LinearLayout) landing.findViewById(R.id.list_container)).getChildAt(0).performClick();
        advanceUntil(() -> landing.findViewById(R.id.go).isShown());
        landing.findViewById(R.id.go).performClick();
        advanceUntil(() -> landing.findViewById(R.id.got_it).isShown());
        landing.findViewById(R.id.got_it).performClick();

        OnBoardSimDetectionActivity simDetection = (OnBoardSimDetectionActivity) open(nextScreen(landing));
        advanceUntil(() -> simDetection.findViewById(R.id.phone_number) != null);
        ((EditText) simDetection.findViewById(R.id.phone_number)).setText(NUMBER);
        simDetection.findViewById(R.id.confirm).performClick();

        Intent dashboard = nextScreen(simDetection);
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        TestSupport.runEnqueuedWork(context, "verification");   // the OTP lookup in the background
        assertTrue(AppPreferencesUtility.findSimDetails(context, SimsTestSetup.SIM_ID).isVerified());

        Sim sim = null;
        for (Sim stored : SimsTestSetup.api(context).getSimsV2()) {
            if (SimsTestSetup.SIM_ID.equals(stored.getId())) sim = stored;
        }
        assertNotNull(sim);
        assertTrue(sim.isVerified());
        assertTrue(sim.getPhoneNumber().endsWith(NUMBER));
        assertEquals(AppPreferencesUtility.getUserId(context).intValue(), sim.getUserId());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen of the app the activity starts, past the system screens it asks for. */
    private static Intent nextScreen(Activity activity) throws Exception {
        assertTrue(TestSupport.runUntil(() -> peekScreen(activity) != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent peekScreen(Activity activity) {
        Intent started;
        while ((started = shadowOf(activity).peekNextStartedActivity()) != null
                && (started.getComponent() == null || !started.getComponent().getPackageName().equals(activity.getPackageName()))) {
            shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** Lets the screens' timers and animations run, a second at a time, until the condition holds. */
    private static void advanceUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 90 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void answerRoleRequests(Activity activity) {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            }
        }
    }
}
