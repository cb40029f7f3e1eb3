package com.calrono.talkmore.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.notification.AppNotification;
import com.calrono.talkmore.userprofile.Device;
import com.calrono.talkmore.userprofile.Sim;
import com.calrono.talkmore.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * SIM state changes (extra "ss"). Once a SIM's IMSI can be read, a SIM in the device that the
 * user has not registered is kept as new, and the user is asked to register it.
 */
public class SIMStateChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleSimChange(context, intent);
    }

    public static void handleSimChange(Context context, Intent intent) {
        String state = intent.getStringExtra("ss");
        if (!MiscUtility.isSetUp(context) || !("IMSI".equals(state) || "LOADED".equals(state))) {
            return;
        }
        Set<String> known = new HashSet<>();
        for (SimDetails simDetails : AppPreferencesUtility.getCachedSimDetails(context)) {
            known.add(simDetails.getImsi());
        }
        ArrayList<Sim> newSims = new ArrayList<>();
        for (Sim sim : Device.getDevice(context, new DeviceHandler(context)).getSimsBySubscriptionId().values()) {
            if (sim.getImsi() != null && !known.contains(sim.getImsi())) {
                newSims.add(sim);
            }
        }
        if (!newSims.isEmpty()) {
            Logger.log("SimStateChange", "new sims: " + newSims.size());
            AppPreferencesUtility.saveNewSims(context, newSims);
            AppPreferencesUtility.setUnregisteredSimsForExistingUser(context, true);
            AppNotification.showSimDetectionNotification(context);
        }
    }
}
