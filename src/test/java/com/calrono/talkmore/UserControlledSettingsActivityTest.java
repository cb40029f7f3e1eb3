package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.OnBoardingFlowHelper;
import com.calrono.talkmore.Utilities.UsageUtils;
import com.calrono.talkmore.model.ActionsToPerform;
import com.calrono.talkmore.service.UssdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserControlledSettingsActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
    }

    @Test
    public void onboardingStopsSendingTheUserToTheSettingsScreenOnceAccessibilityIsOnOrAfterThreeAsks() {
        assertEquals(UserControlledSettingsActivity.class,
                OnBoardingFlowHelper.resolveActionClass(ActionsToPerform.Accessibility, context));
        AppPreferencesUtility.saveFirstPermissionsRequestedTimes(context, 3);
        assertNull(OnBoardingFlowHelper.resolveActionClass(ActionsToPerform.Accessibility, context));

        AppPreferencesUtility.saveFirstPermissionsRequestedTimes(context, 0);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, UssdService.class).flattenToString());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        assertNull(OnBoardingFlowHelper.resolveActionClass(ActionsToPerform.Accessibility, context));
        // Opened anyway, the screen hands the user on to onboarding once.
        Robolectric.buildActivity(UserControlledSettingsActivity.class).setup();
        assertNotNull(TestSupport.nextScreen());
        assertNull(TestSupport.nextScreen());
    }

    @Test
    public void onAXiaomiPhoneServiceSmsComesFirstAndRestartsTheMessageSyncThenTheAppsServiceLetsTheUserOn() {
        ShadowBuild.setManufacturer("Xiaomi");
        ActivityController<UserControlledSettingsActivity> controller =
                Robolectric.buildActivity(UserControlledSettingsActivity.class).setup();
        UserControlledSettingsActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.service_sms_display).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.accessibility_display).getVisibility());

        screen.findViewById(R.id.grant_permission).performClick();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(0L, AppPreferencesUtility.getLastMessageSyncTime(context));

        // Back from MIUI's permission screen with ServiceSMS on.
        controller.pause().stop().restart().start().resume();
        assertEquals(UsageUtils.messageSyncStartMillis, AppPreferencesUtility.getLastMessageSyncTime(context));

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.grant_permission).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next.getAction());

        // There the user switches the app's service on; once it connects the screen lets the user on.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(context, UssdService.class).flattenToString());
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(UssdService.class), "onServiceConnected");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Robolectric.buildActivity(UserControlledSettingsActivity.class,
                TestSupport.nextStarted(UserControlledSettingsActivity.class)).setup();
        TestSupport.nextStarted(FirstShowingActivity.class);
    }
}
