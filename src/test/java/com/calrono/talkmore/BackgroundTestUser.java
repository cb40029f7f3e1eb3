package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.shadows.ShadowSubscriptionManager;

import java.math.BigInteger;
import java.util.Collections;

/**
 * The state registration leaves for the background work: a user registered with the backend
 * replacement, its SIM (SimsTestSetup's) created there and cached on the device, and that SIM in
 * slot 0 of the phone as its data SIM.
 */
public final class BackgroundTestUser {

    public static final String IMSI = SimsTestSetup.SIM_ID;

    private BackgroundTestUser() {
    }

    public static void registerWithSimInDevice(Context context, String email) {
        DeviceAndEnvName registered = BaseApiService.createRestAdapter(context, null, null).create(UserApi.class)
                .registerV7(email, "g-" + email, "Asha", "Rao", SimsTestSetup.DEVICE_ID, "install-1", "robolectric",
                        "CODE_VARIANT_BASE", 35, 1, 1, "CellFish", "{}", "English", true,
                        Collections.singletonList(IMSI), Collections.<String>emptyList(), SimsTestSetup.PHONE);
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, BigInteger.valueOf(registered.getDevice().getUserId()));
        AppPreferencesUtility.saveDeviceId(context, SimsTestSetup.DEVICE_ID);
        AppPreferencesUtility.saveEmail(context, email);
        SimsTestSetup.createSimOnServer(context, IMSI, "Mine", SimsTestSetup.PHONE);
        AppPreferencesUtility.saveAndAddSim(new SimDetails("Mine", "AIRTEL", "DEL", SimsTestSetup.PHONE, true, IMSI,
                true, true, email, null, true, true, false, false), context);
        SimsTestSetup.putSimInPhone(context);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("40410");
        Device.refresh(context, new DeviceHandler(context));
    }
}
