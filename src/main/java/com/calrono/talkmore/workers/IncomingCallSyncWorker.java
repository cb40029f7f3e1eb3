package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.UsageUtils;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.model.SimVoiceLog;
import com.calrono.talkmore.model.VoiceEntry;
import com.calrono.talkmore.model.VoiceLogV2;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends each SIM's incoming calls received since that SIM's last incoming-call sync, then moves
 * the SIM's sync time to its newest call sent.
 */
public class IncomingCallSyncWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = IncomingCallSyncWorker.class.getName();

  public IncomingCallSyncWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result syncIncomingCalls() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    @SuppressWarnings("unchecked")
    Map<String, Long> lastSyncByImsi = AppPreferencesUtility.getLastCallSyncByImsi(context);
    long from = System.currentTimeMillis();
    for (Long lastSync : lastSyncByImsi.values()) {
      from = Math.min(from, lastSync);
    }
    VoiceLogV2 voiceLog = UsageUtils.getVoiceLog(context, System.currentTimeMillis(), from);
    Map<String, List<String>> events = new HashMap<>();
    Map<String, Long> newestByImsi = new HashMap<>();
    if (voiceLog != null) {
      for (Map.Entry<String, Long> sim : lastSyncByImsi.entrySet()) {
        SimVoiceLog simLog = voiceLog.getSimVoiceLog(sim.getKey());
        if (simLog == null) {
          continue;
        }
        for (VoiceEntry entry : simLog.getIncomingEntries()) {
          if (entry.getCallTimeStamp() > sim.getValue()) {
            if (!events.containsKey(sim.getKey())) {
              events.put(sim.getKey(), new ArrayList<String>());
            }
            events.get(sim.getKey()).add(BaseApiService.getGson().toJson(entry));
            Long newest = newestByImsi.get(sim.getKey());
            newestByImsi.put(sim.getKey(), newest == null ? entry.getCallTimeStamp() : Math.max(newest, entry.getCallTimeStamp()));
          }
        }
      }
    }
    if (!events.isEmpty()) {
      BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
          .create(UsageApi.class).onCallEvents(events);
      for (Map.Entry<String, Long> newest : newestByImsi.entrySet()) {
        AppPreferencesUtility.saveLastIncomingCallSync(context, newest.getValue(), newest.getKey());
      }
    }
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }

  @Override public Result doWork() {
    if (getRunAttemptCount() > 20) {
      Logger.log(TAG, "cancelled");
      isRunning = false;
      status = JobStatus.CANCELLED;
      return Result.failure();
    }
    try {
      Logger.log(TAG, "running");
      return syncIncomingCalls();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
