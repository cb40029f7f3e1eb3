package com.calrono.talkmore.service;

import android.content.Context;
import android.os.AsyncTask;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.CentralApiManager;
import com.calrono.talkmore.Utilities.ClientUsageMonitor;
import com.calrono.talkmore.jobs.OldMessageLoadJob;
import com.calrono.talkmore.jobs.UsageSyncJob;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.utils.Logger;

/**
 * The first sync after registration: the user's SIMs are read back from the server, the usage of
 * the sync period is collected locally and its sync started, and the phone's older SMS are loaded.
 */
public class UsageSyncUtility extends AsyncTask<Void, Void, Void> {
    private static final String TAG = UsageSyncUtility.class.getSimpleName();

    private final Context context;

    public UsageSyncUtility(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AppPreferencesUtility.saveSyncStartTime(context, System.currentTimeMillis());
        try {
            CentralApiManager.fetchSims(context);
            AppPreferencesUtility.setMasterSyncSim(context);
        } catch (Exception e) {
            Logger.log(Logger.errorTag, TAG + ExceptionUtil.stackTraceToString(e));
        }
        ClientUsageMonitor.getInstance(context).collectUsage();
        AppPreferencesUtility.setMasterUsageLocalCollected(context);
        CallupApplication.getInstance().getJobManager().addJobInBackground(new OldMessageLoadJob());
        UsageSyncJob.putUsageSyncInQueue();
        return null;
    }
}
