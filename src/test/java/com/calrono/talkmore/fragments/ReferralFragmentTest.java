package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.ReferralActivity;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import backend.BackendServer;

/**
 * The referral screens show what the backend holds for the user: here one friend who registered
 * with the user's referral code and has not paid yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralFragmentTest {

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "refer@example.com");
        DeviceAndEnvName friend = TestSupport.register(context, "friend@example.com", "device-friend", "9810000002",
                "8991000000000000002");
        BaseApiService.createRestAdapter(context, null, friend.getDevice().getToken()).create(UserApi.class)
                .updateReferrerCode(AppPreferencesUtility.getReferralCode(context));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void referralScreensShowTheGainsTheBackendHolds() throws Exception {
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.referral_points);
        assertTrue(TestSupport.runUntil(() -> points.getText().toString().equals("50 coin")
                && activity.findViewById(R.id.show_pending_referrals) != null
                && activity.findViewById(R.id.show_pending_referrals).getVisibility() == View.VISIBLE));

        assertEquals(AppPreferencesUtility.getReferralCode(context),
                ((TextView) activity.findViewById(R.id.referral_code)).getText().toString());
        // Registered today, so the coins are to be used by today's date.
        assertEquals("Use by " + new SimpleDateFormat("dd-MMM.. ").format(new Date()),
                ((TextView) activity.findViewById(R.id.use_by_date)).getText().toString());

        // Sharing hands the referral text on to the chooser.
        activity.findViewById(R.id.start_referring).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download the CellFish app"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral code : " + AppPreferencesUtility.getReferralCode(context)));
    }

    /** The coins' use-by day is the install day of this month, or of the next once it has passed. */
    @Test
    public void useByDateFollowsTheInstallDay() {
        ReferralFragment fragment = new ReferralFragment();
        assertEquals("20-Mar.. ", fragment.formatExpiryDate(time(2026, Calendar.JANUARY, 20), time(2026, Calendar.MARCH, 5)));
        assertEquals("20-Apr.. ", fragment.formatExpiryDate(time(2026, Calendar.JANUARY, 20), time(2026, Calendar.MARCH, 25)));
        // Installed in December: past the day in January, the next one is in February.
        assertEquals("20-Feb.. ", fragment.formatExpiryDate(time(2025, Calendar.DECEMBER, 20), time(2026, Calendar.JANUARY, 25)));
        assertEquals("20-Jan.. ", fragment.formatExpiryDate(time(2025, Calendar.JANUARY, 20), time(2025, Calendar.DECEMBER, 25)));
    }

    private static long time(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(year, month, day, 12, 0);
        return calendar.getTimeInMillis();
    }
}
