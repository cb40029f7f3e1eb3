package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.CallLog;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.ClientUsageMonitor;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.callhandler.FakeCallLogProvider;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.recommendationapi.RecommendationApi;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The state the dashboard finds after onboarding: a registered user with one prepaid Airtel Delhi
 * SIM created on the backend, cached by the app and in the phone; FishCash loaded and a pack bought
 * for the SIM when a test asks. Calls made on the phone are collected and sent as the app's usage
 * sync does.
 */
public final class DashboardTestUser {

    /** The SIM's id; Robolectric gives no IMSI, so the app keys the SIM by its ICC id, set to this. */
    public static final String IMSI = "404100000000011";
    public static final String PHONE = "+919810000011";

    private DashboardTestUser() {
    }

    public static Context register(String email) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
        DeviceAndEnvName registered = BaseApiService.createRestAdapter(context, null, null).create(UserApi.class)
                .registerV7(email, "google-" + email, "Asha", "Rao", "device-" + email, "install-1", "robolectric",
                        "default", 35, 1, 1, "CellFish", "{}", "English", true,
                        Collections.singletonList(IMSI), new ArrayList<String>(), PHONE);
        BigInteger userId = BigInteger.valueOf(registered.getDevice().getUserId());
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, userId);
        AppPreferencesUtility.saveEmail(context, email);
        userApi(context).createSimV5(IMSI, IMSI, "Mine", "AIRTEL", "DEL", userId, "device-" + email, true, "GSM",
                true, true, PHONE, true, null, false, true, 0, 1);
        AppPreferencesUtility.saveAndAddSim(new SimDetails("Mine", "AIRTEL", "DEL", PHONE, true, IMSI, true, true,
                email, null, true, IMSI, true, false, false), context);
        SubscriptionInfo info = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId(IMSI).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").setNumber(PHONE).buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(info);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("40410");
        Device.refresh(context, new DeviceHandler(context));
        return context;
    }

    private static UserApi userApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UserApi.class);
    }

    private static PackageApi packageApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(PackageApi.class);
    }

    /** Loads FishCash through the gateway (the payment the gateway reports as done). */
    public static void loadCash(Context context, BackendServer server, double amount) {
        CashOrder order = packageApi(context).loadCash(amount, "PAYTM");
        backend.TestPayments.markPaid(server, order.getOrderId());
        packageApi(context).confirmCashPaid(order.getOrderId());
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
}
