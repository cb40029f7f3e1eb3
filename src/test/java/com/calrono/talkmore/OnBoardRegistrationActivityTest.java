package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.calrono.talkmore.userapi.UserApi;

/** The registration form: the user's names and email register the user and this device with the backend. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardRegistrationActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-2");
        TestSupport.putSimInPhone(context);
        TestSupport.grantPermissions();
        AppPreferencesUtility.setFlagTrue(context, FirstShowingActivity.class.getName());
        AppPreferencesUtility.setLoggedInNumber(context, TestSupport.PHONE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    private OnBoardRegistrationActivity fillIn(String email, boolean agree) {
        OnBoardRegistrationActivity activity = Robolectric.buildActivity(OnBoardRegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Rao");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(agree);
        activity.findViewById(R.id.confirm).performClick();
        return activity;
    }

    @Test
    public void confirmedFormRegistersTheUserAndGoesOn() throws Exception {
        OnBoardRegistrationActivity activity = fillIn("asha.rao@example.com", true);

        assertTrue(TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertTrue(activity.isFinishing());
        int userId = TestSupport.api(context, UserApi.class).getUserIdByEmail("asha.rao@example.com");
        assertEquals(userId, AppPreferencesUtility.getUserId(context).intValue());
        assertEquals("Asha", AppPreferencesUtility.getFirstName(context));
        assertEquals("asha.rao@example.com", AppPreferencesUtility.getEmail(context));
    }

    @Test
    public void withoutAgreeingToTheTermsNothingIsRegistered() throws Exception {
        OnBoardRegistrationActivity activity = fillIn("asha.rao@example.com", false);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("You need to agree with terms and conditions", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        assertNull(AppPreferencesUtility.getUserId(context));
    }
}
