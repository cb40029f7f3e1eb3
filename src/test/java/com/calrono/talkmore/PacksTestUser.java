package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.PhoneNumber;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.shadows.ShadowSubscriptionManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The state the app's earlier steps leave for the packs, cash and referral screens: a user registered
 * with the backend replacement, one prepaid Airtel Delhi SIM in the phone (Robolectric gives no IMSI,
 * so the app keys it by its ICC id, set to IMSI here), created on the backend and cached on the device.
 */
public final class PacksTestUser {

    public static final String IMSI = "404100000000001";
    public static final String PHONE = "+919810000001";

    private PacksTestUser() {
    }

    public static UserApi userApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UserApi.class);
    }

    public static PackageApi packageApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(PackageApi.class);
    }

    /** Registers the user, creates the SIM on the backend, caches it and puts it in the phone. */
    public static DeviceAndEnvName register(Context context, String email) {
        DeviceAndEnvName registered = BaseApiService.createRestAdapter(context, null, null).create(UserApi.class)
                .registerV7(email, "google-" + email, "Pat", "Buyer", "device-" + email, "install-1", "robolectric",
                        "default", 35, 1, 1, "CellFish", "{}", "English", true,
                        Collections.singletonList(IMSI), new ArrayList<String>(), PHONE);
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, BigInteger.valueOf(registered.getDevice().getUserId()));
        AppPreferencesUtility.saveEmail(context, email);
        AppPreferencesUtility.saveInstallTime(context, System.currentTimeMillis());
        AppPreferencesUtility.saveReferralCode(context, registered.getDevice().getReferralCode());
        userApi(context).createSimV5(IMSI, IMSI, "Mine", "AIRTEL", "DEL",
                BigInteger.valueOf(registered.getDevice().getUserId()), "device-" + email, true, "GSM", true, true,
                PHONE, true, null, false, true, 0, 1);
        AppPreferencesUtility.saveAndAddSim(new SimDetails("Mine", "AIRTEL", "DEL", PHONE, true, IMSI, true, true,
                email, null, true, true, false, false), context);
        SubscriptionInfo info = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId(IMSI).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").setNumber(PHONE).buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(info);
        Device.refresh(context, new DeviceHandler(context));
        return registered;
    }

    /** Verifies the SIM with the code the backend sends for it, as the OTP screen does. */
    public static void verifySim(Context context, BackendServer server) {
        userApi(context).startSimVerification(IMSI);
        userApi(context).verifySim(IMSI, server.lastCode(IMSI));
    }

    /** A cash load the payment gateway has reported paid: the user's FishCash on the backend. */
    public static void loadPaidCash(Context context, BackendServer server, double amount) {
        CashOrder order = packageApi(context).loadCash(amount, "DORTARIX");
        backend.TestPayments.markPaid(server, order.getOrderId());
    }

    /** Syncs {@code calls} local outgoing calls of {@code minutes} minutes each, one an hour back from now. */
    public static void syncLocalCalls(Context context, int calls, int minutes) {
        List<String> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < calls; i++) {
            VoiceEntry entry = new VoiceEntry(IMSI, new PhoneNumber("+919810012345"), CallType.OUTGOING,
                    minutes * 60, now - (i + 1) * 3600_000L);
            events.add(BaseApiService.getGson().toJson(entry));
        }
        Map<String, List<String>> body = new HashMap<>();
        body.put(IMSI, events);
        BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UsageApi.class)
                .onCallEvents(body);
        AppPreferencesUtility.setMasterUsageLocalCollected(context);
        AppPreferencesUtility.setMasterUsageSynced(context);
    }
}
