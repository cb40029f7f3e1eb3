package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calrono.talkmore.jobs.DownloadLogsJob;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.utils.Logger;

/**
 * Runs DownloadLogsJob's download of the month's logs into the local usage database. retryCount
 * is static so the landing screen can tell a download that keeps failing.
 */
public class DownloadLogWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  public static int retryCount = 0;
  private static final String TAG = DownloadLogWorker.class.getName();

  private final Context context;

  public DownloadLogWorker(Context context, WorkerParameters params) {
    super(context, params);
    this.context = context.getApplicationContext();
  }

  private Result downloadLogs() {
    isRunning = true;
    status = JobStatus.RUNNING;
    new DownloadLogsJob() {
      @Override public Context getApplicationContext() {
        return context;
      }
    }.onRun();
    retryCount = 0;
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }

  @Override public Result doWork() {
    // Allows four failed attempts (retryCount 0 to 3); a later request starts counting again.
    if (retryCount > 3) {
      Logger.log(TAG, "cancelled");
      retryCount = 0;
      isRunning = false;
      status = JobStatus.CANCELLED;
      return Result.failure();
    }
    try {
      Logger.log(TAG, "running");
      return downloadLogs();
    } catch (Exception e) {
      retryCount++;
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
