package com.calrono.talkmore.jobs;

import android.content.Context;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.models.SimVerificationDetails;
import com.calrono.talkmore.service.AlarmMgr;

import java.util.ArrayList;

/**
 * The queue of SIMs whose verification OTP is awaited by SMS; a queued SIM is marked as needing
 * verification. OTPVerificationWorker drains it;
 * the queue is also kept in preferences (SIMS_TO_VERIFY) so it outlives the process.
 */
public class OTPVerificationJob {

    public static ArrayList<SimVerificationDetails> numbersToVerify = new ArrayList<>();

    /**
     * Queues the SIM (one entry per phone number) and starts the worker that looks for its OTP;
     * the repeating alarm looks again for SIMs still waiting.
     */
    public static synchronized void lookForSmsInBackground(Context context, SimVerificationDetails simVerificationDetails) {
        if (numbersToVerify.isEmpty()) {
            numbersToVerify.addAll(AppPreferencesUtility.getSimsToVerify(context));
        }
        for (int i = numbersToVerify.size() - 1; i >= 0; i--) {
            String phoneNumber = numbersToVerify.get(i).getPhoneNumber();
            if (phoneNumber != null && phoneNumber.equals(simVerificationDetails.getPhoneNumber())) {
                numbersToVerify.remove(i);
            }
        }
        numbersToVerify.add(simVerificationDetails);
        if (simVerificationDetails.getImsi() != null) {
            AppPreferencesUtility.updateVerificationNeededStatusOfSim(context, simVerificationDetails.getImsi(), true);
        }
        AppPreferencesUtility.saveSimsToVerify(context, numbersToVerify);
        JobManagerUtility.scheduleOtpVerification();
        AlarmMgr.scheduleSimVerificationAlarm(context);
    }
}
