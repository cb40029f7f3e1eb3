package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.PermissionHandler;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        TestSupport.putSimInPhone(context);
        // What the first screen leaves: the agreement and the number.
        AppPreferencesUtility.setFlagTrue(context, FirstShowingActivity.class.getName());
        AppPreferencesUtility.setLoggedInNumber(context, TestSupport.PHONE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    /** "Continue", the default dialer (111) and SMS app (333) granted: the permissions asked for. */
    static String[] askForPermissions(PermissionDetailsActivity activity) {
        activity.findViewById(R.id.submit_button).performClick();
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            }
        }
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    /** The user grants every permission asked for. */
    static void grantAll(PermissionDetailsActivity activity) {
        String[] asked = askForPermissions(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(PermissionHandler.PERMISSIONS_REQUEST_CODE, asked, new int[asked.length]);
    }

    @Test
    public void grantedPermissionsRegisterTheUserAndGoOn() throws Exception {
        PermissionDetailsActivity activity = Robolectric.buildActivity(PermissionDetailsActivity.class).setup().get();
        grantAll(activity);
        assertTrue(AppPreferencesUtility.isPermissionAsked(context));

        assertNotNull(TestSupport.awaitScreen());
        assertTrue(activity.isFinishing());
        // The backend holds the user: the key registration handed out is accepted.
        assertNotNull(AppPreferencesUtility.getUserId(context));
        assertEquals(0, TestSupport.api(context, UserApi.class).getAutoMode());
        assertEquals(TestSupport.PHONE + "@service.example", AppPreferencesUtility.getEmail(context));
        assertTrue(AppPreferencesUtility.isCheckSimsCalled(context));
    }

    @Test
    public void aDeniedPermissionKeepsTheUserHere() throws Exception {
        PermissionDetailsActivity activity = Robolectric.buildActivity(PermissionDetailsActivity.class).setup().get();
        String[] asked = askForPermissions(activity);
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(PermissionHandler.PERMISSIONS_REQUEST_CODE, asked, results);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.submit_button).isEnabled());
        assertNull(TestSupport.nextScreen());
        assertNull(AppPreferencesUtility.getUserId(context));
    }
}
