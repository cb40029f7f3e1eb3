package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.calrono.cellfish.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingScratchTest {
    BackendServer server;

    @After
    public void tearDown() { if (server != null) server.stop(); }

    @Test
    public void explore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        ShadowLog.stream = System.out;
        android.net.ConnectivityManager cm = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities nc = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(nc).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "android-id-1");
        SimsTestSetup.putSimInPhone(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = follow(a);
        FirstShowingActivity fs = Robolectric.buildActivity(FirstShowingActivity.class, next).setup().get();
        ((EditText) fs.findViewById(R.id.rmn)).setText("6666666666");
        ((Button) fs.findViewById(R.id.get_into_app)).performClick();
        Activity cur = fs;
        for (int i = 0; i < 12; i++) {
            next = follow(cur);
            if (next == null) { System.out.println("STUCK at " + cur.getClass().getSimpleName());
                TestSupport.runUntil(() -> false);
                System.out.println("FLAGS sim=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterSyncSim(context)
                  + " usageSynced=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterUsageSynced(context)
                  + " local=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterUsageLocalCollected(context)
                  + " call=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterSyncCallLog(context)
                  + " msg=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterSyncMessageLog(context)
                  + " diff=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isMasterSyncDataDiffLog(context)
                  + " reco=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isPrimaryRecommendationsFetched(context)
                  + " worker=" + com.calrono.talkmore.workers.UsageSyncWorker.status);
                System.out.println("WORK " + androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork("usageSync").get());
                break; }
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            cur = Robolectric.buildActivity(c, next).setup().get();
            if (cur instanceof LandingPageActivity) {
                final Activity lp = cur;
                TestSupport.runUntil(() -> com.calrono.talkmore.Utilities.AppPreferencesUtility.isAllMasterSyncDone(context));
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
                android.widget.LinearLayout list = cur.findViewById(R.id.list_container);
                System.out.println("LANDING cards=" + list.getChildCount() + " ids=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.getLandingPageCards(context) + " hide=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isHideLauncher(context) + " sync=" + com.calrono.talkmore.Utilities.AppPreferencesUtility.isAllMasterSyncDone(context));
                list.getChildAt(0).performClick();
                for (int k = 0; k < 30 && !cur.findViewById(R.id.go).isShown(); k++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                System.out.println("LANDING go shown=" + cur.findViewById(R.id.go).isShown() + " enabled=" + cur.findViewById(R.id.go).isEnabled());
                cur.findViewById(R.id.go).performClick();
                for (int k = 0; k < 30 && shadowOf(lp).peekNextStartedActivity() == null; k++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            if (cur instanceof OnBoardSimDetectionActivity) {
                final Activity sd = cur;
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                TestSupport.runUntil(() -> sd.findViewById(R.id.phone_number) != null);
                EditText ph = cur.findViewById(R.id.phone_number);
                System.out.println("SIMDET phone=" + (ph == null ? null : ph.getText()));
                if (ph != null) { ph.setText("6666666666"); cur.findViewById(R.id.confirm).performClick(); }
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            }
        }
    }

    private Intent follow(Activity a) throws Exception {
        final Activity act = a;
        Intent i = null;
        for (int k = 0; k < 5; k++) {
            TestSupport.runUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
            i = shadowOf(a).getNextStartedActivity();
            if (i == null || i.getComponent() != null) break;
            System.out.println("FROM " + a.getClass().getSimpleName() + " non-component " + i);
        }
        System.out.println("FROM " + a.getClass().getSimpleName() + " -> " + (i == null ? null : i.getComponent().getClassName()));
        return i;
    }
}
