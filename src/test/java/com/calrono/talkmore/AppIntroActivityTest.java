package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.OnBoardingFlowHelper;
import com.calrono.talkmore.model.FlowHelper;
import com.calrono.talkmore.notification.NotificationGenerator;
import com.calrono.talkmore.service.UsageSyncUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/**
 * The old landing pages: when the server's onboarding flow asks for them, a registered user whose
 * first sync is not done yet is sent to AppIntroActivity instead of the landing page. It pages
 * through the flow's landing pages, and the last page's button waits for the first sync.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "intro@example.com");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    @Test
    public void serversFlowWithOldLandingPagesShowsItsPagesUntilTheFirstSync() throws Exception {
        // The flow the backend serves (its two landing pages), asking for the old landing pages.
        NotificationGenerator.fetchAndStoreConfig(context);
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.getFlowHelper(context).getLandingPages().size() == 2));
        FlowHelper flow = AppPreferencesUtility.getFlowHelper(context);
        flow.setShowOldLandingPages(true);
        AppPreferencesUtility.saveFlowHelper(context, flow);

        Intent intent = OnBoardingFlowHelper.createIntent(context);
        assertEquals(AppIntroActivity.class.getName(), intent.getComponent().getClassName());
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, intent).setup().get();
        TextView footer = intro.findViewById(R.id.footer_text);
        TextView next = intro.findViewById(R.id.landingPage_nextButton);
        assertEquals("Track calls, SMS and data", footer.getText().toString());
        assertEquals("Next", next.getText().toString());

        next.performClick();
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.app_intro_slider)).getCurrentItem());
        assertEquals("Recommended from what you use", footer.getText().toString());
        assertEquals("Start", next.getText().toString());

        // The last page's button waits for the first sync that registration started (its work run
        // as WorkManager runs it), then goes on with the flow.
        new UsageSyncUtility(context).execute();
        next.performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isMasterUsageLocalCollected(context)));
        assertFalse(intro.isFinishing());
        TestSupport.runEnqueuedWork(context, "usageSync");
        TestSupport.runEnqueuedWork(context, "downloadLog");
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(1), intro::isFinishing));
        assertEquals(OnBoardingFlowHelper.getStartClass(context).getName(), TestSupport.nextScreen().getComponent().getClassName());
    }
}
