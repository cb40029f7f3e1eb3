package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.fragments.HomeFragment;
import com.calrono.talkmore.fragments.RecommendPackagesFragment;
import com.calrono.talkmore.fragments.UsageAndSavingsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("dash@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lays the window out and runs what that posts (the help bubble sizes itself in layout). */
    private static void settle(DashBoardActivity activity) {
        for (int i = 0; i < 3; i++) DashboardTestUser.layout(activity);
    }

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.anglet_name)).getText().toString();
    }

    /**
     * The dashboard onboarding ends in: the home tab lists the mini apps the backend enables, the
     * drawer shows the FishCash loaded, and on its first visit the usage tab opens the help bubble
     * with that tab's guidance, which "Got it" dismisses for good.
     */
    @Test
    public void homeShowsMiniAppsAndCashAndUsageTabShowsItsGuidanceOnce() throws Exception {
        Intent intent = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "HOME_FRAGMENT");
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();

        assertEquals("HOME_FRAGMENT", activity.getCurrentFragmentName());
        RecyclerView miniApps = activity.findViewById(R.id.list);
        TextView cash = activity.findViewById(R.id.tinker_cash);
        assertTrue(TestSupport.runUntil(() -> miniApps.getAdapter().getItemCount() == 2));
        assertEquals("₹ 0", cash.getText().toString());
        // FishCash loaded; the payment screen then stores the balance the backend reports.
        TestSupport.loadCash(context, server, 100);
        AppPreferencesUtility.setCurrentBalance(context, BaseApiService.createRestAdapter(context, null,
                AppPreferencesUtility.getApiKey(context)).create(UsageApi.class).getActivePackages());
        assertTrue(TestSupport.runUntil(() -> cash.getText().toString().equals("₹ 100")));
        DashboardTestUser.layout(activity);
        assertEquals("Recharge", rowName(miniApps, 0));
        assertEquals("Bills", rowName(miniApps, 1));

        TabLayout footer = activity.findViewById(R.id.app_footer);
        int usageTab = activity.getFragmentTags().indexOf("USAGE_FRAGMENT");
        footer.getTabAt(usageTab).select();
        settle(activity);
        assertEquals("USAGE_FRAGMENT", activity.getCurrentFragmentName());
        assertNotNull(activity.findViewById(R.id.help_bubble_layout));
        View usageGuidance = activity.findViewById(R.id.rl_usage_guidance);
        assertEquals(View.VISIBLE, usageGuidance.getVisibility());

        activity.findViewById(R.id.dismiss_overlays_usage).performClick();
        assertEquals(View.GONE, usageGuidance.getVisibility());
        footer.getTabAt(0).select();
        footer.getTabAt(usageTab).select();
        settle(activity);
        assertEquals(View.GONE, usageGuidance.getVisibility());
    }

    /**
     * Notifications and cards name the screen to show by a fragment's class name: the dashboard
     * selects that tab (HomeFragment's name, which the Home action gives, meaning the home tab),
     * and hands the packages, which have no tab, to their own screen.
     */
    @Test
    public void aNotificationsFragmentNameSelectsItsTab() throws Exception {
        Intent start = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", "OTHER_FRAGMENT");
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class, start).setup();
        DashBoardActivity activity = controller.get();
        assertEquals("OTHER_FRAGMENT", activity.getCurrentFragmentName());

        controller.newIntent(new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", UsageAndSavingsFragment.class.getName()));
        assertEquals("USAGE_FRAGMENT", activity.getCurrentFragmentName());
        controller.newIntent(new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", HomeFragment.class.getName()));
        assertEquals("HOME_FRAGMENT", activity.getCurrentFragmentName());
        controller.newIntent(new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_LOAD_SMS_FRAGMENT", true));
        assertEquals("SMS_FRAGMENT", activity.getCurrentFragmentName());

        controller.newIntent(new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", RecommendPackagesFragment.class.getName()));
        assertEquals("SMS_FRAGMENT", activity.getCurrentFragmentName());
        assertNotNull(TestSupport.nextStarted(RecommendationsActivity.class));
    }

    /** A low rating's feedback sheet, left open while the dashboard is recreated, still sends its rating. */
    @Test
    public void feedbackSheetSendsItsRatingAfterTheDashboardIsRecreated() throws Exception {
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent(context, DashBoardActivity.class)).setup();
        RateUsHelper.showFeedbackSheet(controller.get(), 2);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.recreate();

        View sheet = controller.get().getSupportFragmentManager().findFragmentByTag("add_photo_dialog_fragment").requireView();
        ((EditText) sheet.findViewById(R.id.comment_text)).setText("Too slow");
        sheet.findViewById(R.id.submit).performClick();
        assertTrue(TestSupport.runUntil(() -> server.stored("setting").contains("{\"text\":\"Too slow\",\"rating\":2}")));
    }
}
