package com.calrono.talkmore;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.fragments.SimListFragment;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.userapi.UserApi;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** State the app's earlier steps leave for the SIM screens, and what those screens show. */
public final class SimsTestSetup {

    private SimsTestSetup() {
    }

    /**
     * Fresh app state, the backend replacement, the SIM in the phone and the user registered from it,
     * with that SIM on the server as "Work".
     */
    public static BackendServer startWithRegisteredUser(Context context) throws Exception {
        TestSupport.resetAppCaches();
        BackendServer server = TestSupport.startBackend(context);
        TestSupport.putSimInPhone(context);
        TestSupport.registerNewUser(context, "asha@example.com");
        TestSupport.createSimOnServer(context, TestSupport.SIM_ID, "Work", TestSupport.PHONE);
        return server;
    }

    /**
     * The state SIM registration leaves before verification: the registered user's SIM in the
     * phone, created in the backend with its number and stored on the device, still unverified.
     */
    public static UserApi registerUserWithUnverifiedSim(Context context) {
        UserApi api = TestSupport.registerNewUser(context, "asha@example.com");
        TestSupport.putSimInPhone(context);
        TestSupport.createSimOnServer(context, TestSupport.SIM_ID, "Airtel", TestSupport.PHONE);
        SimDetails sim = new SimDetails("Airtel", "AIRTEL", "DEL", TestSupport.PHONE, false, TestSupport.SIM_ID, true, true,
                "asha@example.com", null, true, TestSupport.SIM_ID, true, false, false);
        sim.setSimUserId(AppPreferencesUtility.getUserId(context));
        AppPreferencesUtility.saveAndAddSim(sim, context);
        return api;
    }

    /** The dashboard opened on its SIM tab (the SIM list), as a notification or link would open it. */
    public static DashBoardActivity openSimList(Context context) {
        Intent intent = new Intent(context, DashBoardActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", SimListFragment.class.getName());
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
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
}
