package com.calrono.talkmore;

import android.content.Context;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.model.CallType;
import com.calrono.talkmore.model.PhoneNumber;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.userapi.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * What the packs tests add to TestSupport.registerUser's user: the SIM verified, and a month of
 * local calls synced with the usage flags the recommendations wait for.
 */
public final class PacksTestUser {

    private PacksTestUser() {
    }

    public static PackageApi packageApi(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(PackageApi.class);
    }

    /** Verifies the SIM with the code the backend sends for it, as the OTP screen does. */
    public static void verifySim(Context context, BackendServer server) {
        UserApi userApi = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UserApi.class);
        userApi.startSimVerification(TestSupport.SIM_ID);
        userApi.verifySim(TestSupport.SIM_ID, server.lastCode(TestSupport.SIM_ID));
    }

    /** Syncs {@code calls} local outgoing calls of {@code minutes} minutes each, one an hour back from now. */
    public static void syncLocalCalls(Context context, int calls, int minutes) {
        List<String> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < calls; i++) {
            VoiceEntry entry = new VoiceEntry(TestSupport.SIM_ID, new PhoneNumber("+919810012345"), CallType.OUTGOING,
                    minutes * 60, now - (i + 1) * 3600_000L);
            events.add(BaseApiService.getGson().toJson(entry));
        }
        Map<String, List<String>> body = new HashMap<>();
        body.put(TestSupport.SIM_ID, events);
        BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UsageApi.class)
                .onCallEvents(body);
        AppPreferencesUtility.setMasterUsageLocalCollected(context);
        AppPreferencesUtility.setMasterUsageSynced(context);
    }
}
