package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The app's start: the Application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    @Test
    public void launchFetchesFirstPageDataAndOpensFirstOnboardingScreen() throws Exception {
        assertTrue(context instanceof CallupApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstShowingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first page came from the backend, not the local fallback.
        assertNotNull(AppPreferencesUtility.getFirstPageData(context));
        assertTrue(!AppPreferencesUtility.isLocalConfig(context));
        assertEquals(1, AppPreferencesUtility.getAppOpenCount(context));
    }
}
