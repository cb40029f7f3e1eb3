package com.calrono.talkmore.callhandler;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.callhandler.fragments.AllSmsListFragment;
import com.calrono.talkmore.callhandler.fragments.ContactsFragment;
import com.calrono.talkmore.userprofile.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;

/**
 * A set-up phone for the dialer tests: one SIM (subscription 1), the app's permissions granted, a
 * registered user, and no state left from an earlier test (database helper, list caches).
 */
public final class TestPhone {
    public static final String ICC_ID = "8991000000000000001";

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.POST_NOTIFICATIONS);
        SubscriptionInfo sim = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId(ICC_ID).setSimSlotIndex(0).setMcc("404").setMnc("10")
                .setCarrierName("Airtel").setDisplayName("Airtel").buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
        Device.refresh(app, new DeviceHandler(app));
        AllSmsListFragment.messageCache = null;
        ContactsFragment.contactsCache = null;
        AppPreferencesUtility.saveUserId(app, BigInteger.valueOf(7));
        return app;
    }

    private TestPhone() {
    }
}
