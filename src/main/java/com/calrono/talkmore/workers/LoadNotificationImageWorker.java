package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.jobs.LoadNotificationImageJob;
import com.calrono.talkmore.notification.NotificationPayload;
import com.calrono.talkmore.utils.Logger;

/**
 * Shows the notification in input key "payload" (JSON) with its picture, through
 * LoadNotificationImageJob. When the picture still cannot be had on the last attempt, the text
 * notification is shown instead.
 */
public class LoadNotificationImageWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = LoadNotificationImageWorker.class.getName();

  public LoadNotificationImageWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  @Override public Result doWork() {
    isRunning = true;
    status = JobStatus.RUNNING;
    final Context context = getApplicationContext();
    NotificationPayload payload = new Gson().fromJson(getInputData().getString("payload"), NotificationPayload.class);
    LoadNotificationImageJob job = new LoadNotificationImageJob(payload) {
      @Override public Context getApplicationContext() {
        return context;
      }
    };
    try {
      Logger.log(TAG, "running");
      job.onRun();
    } catch (Exception e) {
      Logger.log(Logger.errorTag, e.getMessage());
      // Allows three attempts (run attempts 0 to 2).
      if (getRunAttemptCount() < 2) {
        status = JobStatus.RETRYING;
        return Result.retry();
      }
      job.buildAndShowBigTextNotification();
    }
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }
}
