package com.calrono.talkmore;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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

    @Test
    public void withoutAnySimGoIsEnabledOnceADemoCardIsClosed() throws Exception {
        AppPreferencesUtility.setSimsPresentInDevice(context, false);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        LinearLayout cards = landing.findViewById(R.id.list_container);
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(1), () -> cards.getChildCount() > 0));
        cards.getChildAt(0).performClick();
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(1), () -> landing.findViewById(R.id.go).isShown()));
        assertTrue(landing.findViewById(R.id.go).isEnabled());
    }
}
