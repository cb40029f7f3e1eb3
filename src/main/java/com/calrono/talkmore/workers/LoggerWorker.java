package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.diagnosticsapi.DiagnosticsApi;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.model.DiagnosticMessage;
import com.calrono.talkmore.utils.Logger;

import java.util.List;

/**
 * Sends the batch of diagnostic messages saved in preferences under input key "logsId", then
 * removes the batch. A failed send leaves it saved for the retry.
 */
public class LoggerWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;

  public LoggerWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result sendLogs() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    String logsId = getInputData().getString("logsId");
    List<DiagnosticMessage> messages = new Gson().fromJson(AppPreferencesUtility.getLogsBatch(context, logsId),
        new TypeToken<List<DiagnosticMessage>>() {}.getType());
    if (messages != null && !messages.isEmpty()) {
      BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
          .create(DiagnosticsApi.class).saveBatch(messages);
    }
    AppPreferencesUtility.removeLogsBatch(context, logsId);
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }

  @Override public Result doWork() {
    // Logging failures are not logged to the server again; the batch is retried up to 5 times.
    if (getRunAttemptCount() > 5) {
      isRunning = false;
      status = JobStatus.CANCELLED;
      return Result.failure();
    }
    try {
      return sendLogs();
    } catch (Exception e) {
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
