package com.calrono.talkmore;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
    }

    @Test
    public void aFailedSimCreationWhileTheScreenIsShownSendsTheUserToOnboarding() throws Exception {
        AppPreferencesUtility.setShowSimScreen(context, true);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        context.sendBroadcast(new Intent("com.calrono.talkmore.createSimFailed").setPackage(context.getPackageName()));
        assertTrue(TestSupport.runUntil(landing::isFinishing));
    }
}
