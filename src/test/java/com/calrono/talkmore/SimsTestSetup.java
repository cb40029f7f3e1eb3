package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.fragments.SimListFragment;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

import backend.BackendServer;

import java.math.BigInteger;
import java.util.Collections;

/**
 * State the app's earlier steps leave for the SIM screens: one SIM in slot 0 of the phone (Airtel
 * Delhi; Robolectric gives no IMSI, so the app keys it by its ICCID) and a user registered with
 * the backend replacement from this phone.
 */
public final class SimsTestSetup {
    public static final String SIM_ID = "8991000000000000001";
    public static final String PHONE = "9876543210";
    public static final String DEVICE_ID = "robolectric-device";

    private SimsTestSetup() {
    }

    /**
     * Fresh app state, the backend replacement, the SIM in the phone and the user registered from it,
     * with that SIM on the server as "Work".
     */
    public static BackendServer startWithRegisteredUser(Context context) throws Exception {
        TestSupport.resetAppCaches();
        BackendServer server = TestSupport.startBackend(context);
        putSimInPhone(context);
        registerUser(context);
        createSimOnServer(context, SIM_ID, "Work", PHONE);
        return server;
    }

    public static void putSimInPhone(Context context) {
        SubscriptionInfo info = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId(SIM_ID).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(info);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        Device.refresh(context, new DeviceHandler(context));
    }

    /** Registers the user (registerV7) and keeps the key and ids the registration flow saves. */
    public static UserApi registerUser(Context context) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        DeviceAndEnvName registered = BaseApiService.createRestAdapter(context, null, null).create(UserApi.class)
                .registerV7("asha@example.com", "g-1", "Asha", "Rao", DEVICE_ID, "install-1", "robolectric",
                        "CODE_VARIANT_BASE", 35, 1, 1, "CellFish", "{}", "English", true,
                        Collections.singletonList(SIM_ID), Collections.<String>emptyList(), PHONE);
        AppPreferencesUtility.saveApiKey(context, registered.getDevice().getToken());
        AppPreferencesUtility.saveUserId(context, BigInteger.valueOf(registered.getDevice().getUserId()));
        AppPreferencesUtility.saveDeviceId(context, DEVICE_ID);
        AppPreferencesUtility.saveEmail(context, "asha@example.com");
        return api(context);
    }

    public static UserApi api(Context context) {
        return BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context)).create(UserApi.class);
    }

    /** The user's SIM as registration stores it on the server (createSimV5). */
    public static void createSimOnServer(Context context, String simId, String nickname, String phone) {
        api(context).createSimV5(simId, simId, nickname, "AIRTEL", "DEL", AppPreferencesUtility.getUserId(context),
                DEVICE_ID, true, "GSM", true, true, phone, true, null, false, true, 0, 1);
    }

    /** The dashboard opened on its SIM tab (the SIM list), as a notification or link would open it. */
    public static DashBoardActivity openSimList(Context context) {
        Intent intent = new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", SimListFragment.class.getName());
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
    }

    /** The next activity the app started of the given screen (others started before it are skipped). */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The first visible text view under the view whose text starts with the prefix, or null. */
    public static TextView findText(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The state SIM registration leaves before verification: the registered user's SIM in the
     * phone, created in the backend with its number and stored on the device, still unverified.
     */
    public static UserApi registerUserWithUnverifiedSim(Context context) {
        UserApi api = registerUser(context);
        putSimInPhone(context);
        createSimOnServer(context, SIM_ID, "Airtel", PHONE);
        com.calrono.talkmore.models.SimDetails sim = new com.calrono.talkmore.models.SimDetails("Airtel", "AIRTEL",
                "DEL", PHONE, false, SIM_ID, true, true, "asha@example.com", null, true, SIM_ID, true, false, false);
        sim.setSimUserId(AppPreferencesUtility.getUserId(context));
        AppPreferencesUtility.saveAndAddSim(sim, context);
        return api;
    }
}
