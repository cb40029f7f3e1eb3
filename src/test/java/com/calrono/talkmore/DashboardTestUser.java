package com.calrono.talkmore;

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
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.PhoneNumber;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.recommendationapi.RecommendationApi;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userapi.UserApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The registered user's usage and packs, as the dashboard and packs screens find them: calls made on
 * the phone and synced as the app does, or a month of calls the backend already holds; cash loaded
 * and packs bought.
 */
public final class DashboardTestUser {

    private DashboardTestUser() {
    }

    /** TestSupport's registered user, on fresh app state. */
    public static Context register(String email) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        TestSupport.registerUser(context, email);
        return context;
    }

    /** Buys the SIM's offer of the plan (there is an offer once usage was synced; cash must cover it). */
    public static void buyPack(Context context, String planId) {
        BigInteger offer = null;
        for (List<RecommendedPlan> plans : TestSupport.api(context, RecommendationApi.class).getPackRecommendations()
                .get(TestSupport.SIM_ID).getPackResourceMap().values())
            for (RecommendedPlan plan : plans)
                if (plan.getPlan().getId().equals(planId)) offer = plan.getId();
        TestSupport.api(context, PackageApi.class).buyPackage(Collections.singletonList(offer), null);
    }

    /** Verifies the SIM with the code the backend sends for it, as the OTP screen does. */
    public static void verifySim(Context context, BackendServer server) {
        UserApi userApi = TestSupport.api(context, UserApi.class);
        userApi.startSimVerification(TestSupport.SIM_ID);
        userApi.verifySim(TestSupport.SIM_ID, server.lastCode(TestSupport.SIM_ID));
    }

    /**
     * A month of usage the backend holds: {@code calls} local outgoing calls of {@code minutes}
     * minutes each, one an hour back from now, with the first sync's flags the recommendations wait for.
     */
    public static void syncLocalCalls(Context context, int calls, int minutes) {
        List<String> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < calls; i++) {
            VoiceEntry entry = new VoiceEntry(TestSupport.SIM_ID, new PhoneNumber("+919810012345"), CallType.OUTGOING,
                    minutes * 60, now - (i + 1) * 3600_000L);
            events.add(BaseApiService.getGson().toJson(entry));
        }
        TestSupport.api(context, UsageApi.class).onCallEvents(Collections.singletonMap(TestSupport.SIM_ID, events));
        AppPreferencesUtility.setMasterUsageLocalCollected(context);
        AppPreferencesUtility.setMasterUsageSynced(context);
    }

    /** An outgoing call of the given length made on the phone just now (a few ms apart from the last). */
    public static void call(FakeTableProvider phone, String number, int seconds) throws InterruptedException {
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

    /**
     * The usage the dashboard tests share: a 5-minute local call synced, 100 FishCash loaded, the
     * Airtel pack of local calls at 30 paise a minute bought, then calls of 5 minutes to the same
     * number and 2 min 5 s to another, synced.
     */
    public static void localCallsAndAPack(Context context, BackendServer server) throws Exception {
        FakeTableProvider phone = FakeTableProvider.callLog();
        call(phone, "+919810012345", 300);
        syncPhoneUsage(context);
        TestSupport.loadCash(context, server, 100);
        buyPack(context, "AIRTEL-LOCAL-RC");
        call(phone, "+919810012345", 300);
        call(phone, "+919810012346", 125);
        syncPhoneUsage(context);
    }
}
