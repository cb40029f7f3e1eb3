package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.ClientUsageMonitor;
import com.calrono.talkmore.callhandler.FakeCallLogProvider;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.recommendationapi.RecommendationApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The state the dashboard finds after onboarding: TestSupport's registered user with its SIM in the
 * phone, and a pack bought for the SIM when a test asks. Calls made on the phone are collected and
 * sent as the app's usage sync does.
 */
public final class DashboardTestUser {

    public static final String IMSI = TestSupport.SIM_ID;

    private DashboardTestUser() {
    }

    /**
     * TestSupport's registered user with its SIM in the phone, on fresh app caches, with every
     * permission the onboarding's permission screen asks for granted.
     */
    public static Context register(String email) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        TestSupport.registerUser(context, email);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.GET_ACCOUNTS);
        return context;
    }

    private static PackageApi packageApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(PackageApi.class);
    }

    /** The recommendations the backend makes from the usage it was sent; the app caches these. */
    public static Map<String, PackRecommendations> recommendations(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                .create(RecommendationApi.class).getPackRecommendations();
    }

    /** Buys the SIM's offer of the plan (there is an offer once usage was synced; cash must cover it). */
    public static void buyPack(Context context, String planId) {
        BigInteger offer = null;
        for (List<RecommendedPlan> plans : recommendations(context).get(IMSI).getPackResourceMap().values())
            for (RecommendedPlan plan : plans)
                if (plan.getPlan().getId().equals(planId)) offer = plan.getId();
        packageApi(context).buyPackage(Collections.singletonList(offer), null);
    }

    /** An outgoing call of the given length made on the phone just now (a few ms apart from the last). */
    public static void call(FakeCallLogProvider phone, String number, int seconds) throws InterruptedException {
        Thread.sleep(5);
        phone.addCall(number, CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 1, seconds);
    }

    /**
     * Collects the phone's usage and runs the usage sync the collection queues, as the app's
     * background work does (off the main thread, where WorkManager reads its queue).
     */
    public static void syncPhoneUsage(Context context) throws Exception {
        List<Exception> failures = new ArrayList<>();
        Thread sync = new Thread(() -> {
            try {
                ClientUsageMonitor.getInstance(context).collectUsage();
                TestSupport.runEnqueuedWork(context, "usageSync");
            } catch (Exception e) {
                failures.add(e);
            }
        });
        sync.start();
        sync.join();
        if (!failures.isEmpty()) throw failures.get(0);
    }

    /** The dashboard opened on the tab of the tag, as the drawer's and notifications' intents open it. */
    public static DashBoardActivity openDashboard(Context context, String tabTag) {
        Intent intent = new Intent(context, DashBoardActivity.class).putExtra("INTENT_KEY_TO_OPEN_HOME", tabTag);
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
    }

    /** Lays the activity's window out on a tall phone screen and runs what that posts. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /** The usage tab's card whose usage face is headed with the text (the pack, or the type), or null. */
    public static View usageCard(RecyclerView cards, String heading) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (heading.equals(((TextView) card.findViewById(R.id.resource_heading)).getText().toString())) return card;
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started of that class, passing over others it started (e.g. system settings). */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity())
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        return null;
    }

    /**
     * The usage the dashboard tests share: a 5-minute local call synced, 100 FishCash loaded, the
     * Airtel pack of local calls at 30 paise a minute bought, then calls of 5 minutes to the same
     * number and 2 min 5 s to another, synced.
     */
    public static void localCallsAndAPack(Context context, BackendServer server) throws Exception {
        FakeCallLogProvider phone = FakeCallLogProvider.install();
        call(phone, "+919810012345", 300);
        syncPhoneUsage(context);
        TestSupport.loadCash(context, server, 100);
        buyPack(context, "AIRTEL-LOCAL-RC");
        call(phone, "+919810012345", 300);
        call(phone, "+919810012346", 125);
        syncPhoneUsage(context);
    }
}
