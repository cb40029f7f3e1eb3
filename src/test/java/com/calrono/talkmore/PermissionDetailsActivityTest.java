package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.PermissionHandler;
import com.calrono.talkmore.model.AutoMode;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.EnumSet;

import backend.BackendServer;

/**
 * The permissions screen of a new user who has agreed on the first screen: the default dialer and
 * SMS app are asked for, then the permissions; once granted, the user is registered with the
 * backend and the onboarding flow goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDetailsActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        SimsTestSetup.putSimInPhone(context);
        // What the first screen leaves: the agreement and the number.
        AppPreferencesUtility.setFlagTrue(context, FirstShowingActivity.class.getName());
        AppPreferencesUtility.setLoggedInNumber(context, SimsTestSetup.PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void grantedPermissionsRegisterTheUserAndGoOn() throws Exception {
        PermissionDetailsActivity activity = Robolectric.buildActivity(PermissionDetailsActivity.class).setup().get();
        activity.findViewById(R.id.submit_button).performClick();
        answerEveryRequest(activity);   // default dialer (111), then default SMS app (333)
        assertTrue(AppPreferencesUtility.isPermissionAsked(context));

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        activity.onRequestPermissionsResult(PermissionHandler.PERMISSIONS_REQUEST_CODE, asked, granted);

        assertTrue(TestSupport.runUntil(() -> nextScreen(activity) != null));
        assertTrue(activity.isFinishing());
        // The backend holds the user: the key registration handed out is accepted.
        assertNotNull(AppPreferencesUtility.getUserId(context));
        UserApi api = SimsTestSetup.api(context);
        assertEquals(0, api.getAutoMode());
        api.updateAutoMode(AutoMode.encode(EnumSet.of(AutoMode.TALKTIME)));
        assertEquals(AutoMode.encode(EnumSet.of(AutoMode.TALKTIME)), api.getAutoMode());
        assertEquals(SimsTestSetup.PHONE + "@service.example", AppPreferencesUtility.getEmail(context));
        assertTrue(AppPreferencesUtility.isCheckSimsCalled(context));
    }

    @Test
    public void aDeniedPermissionKeepsTheUserHere() throws Exception {
        PermissionDetailsActivity activity = Robolectric.buildActivity(PermissionDetailsActivity.class).setup().get();
        activity.findViewById(R.id.submit_button).performClick();
        answerEveryRequest(activity);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(PermissionHandler.PERMISSIONS_REQUEST_CODE, asked, results);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.submit_button).isEnabled());
        assertEquals(null, nextScreen(activity));
        assertEquals(null, AppPreferencesUtility.getUserId(context));
    }

    /** The next screen of the app the activity started, past the system screens it asked for. */
    private static Intent nextScreen(Activity activity) {
        Intent started;
        while ((started = shadowOf(activity).peekNextStartedActivity()) != null
                && (started.getComponent() == null || !started.getComponent().getPackageName().equals(activity.getPackageName()))) {
            shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** Answers the role requests the activity started for a result (not the permission dialog) with OK. */
    private static void answerEveryRequest(Activity activity) {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            }
        }
    }
}
