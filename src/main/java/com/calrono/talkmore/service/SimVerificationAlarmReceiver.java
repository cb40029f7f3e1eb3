package com.calrono.talkmore.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.jobs.JobManagerUtility;
import com.calrono.talkmore.jobs.OTPVerificationJob;

/**
 * The repeating alarm that looks again for the OTP SMS of SIMs still waiting to be verified.
 */
public class SimVerificationAlarmReceiver extends BroadcastReceiver {
    public static final long alarmIntervalMs = 6 * 60 * 60 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppPreferencesUtility.getSimsToVerify(context).isEmpty()) {
            if (OTPVerificationJob.numbersToVerify.isEmpty()) {
                OTPVerificationJob.numbersToVerify.addAll(AppPreferencesUtility.getSimsToVerify(context));
            }
            JobManagerUtility.scheduleOtpVerification();
        }
    }
}
