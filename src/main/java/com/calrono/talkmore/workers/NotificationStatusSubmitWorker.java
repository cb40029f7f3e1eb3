package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.notification.NotificationEndStatus;
import com.calrono.talkmore.notification.NotificationPayload;
import com.calrono.talkmore.notificationapi.NotificationApi;
import com.calrono.talkmore.utils.Logger;

import retrofit.client.Response;

/**
 * Reports what became of a notification (input keys "payload" and "status", both JSON). A pushed
 * notification is reported by its push id; one made on the device is submitted whole.
 */
public class NotificationStatusSubmitWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = NotificationStatusSubmitWorker.class.getName();

  public NotificationStatusSubmitWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result submitStatus() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Data inputData = getInputData();
    Gson gson = new Gson();
    NotificationPayload payload = gson.fromJson(inputData.getString("payload"), NotificationPayload.class);
    NotificationEndStatus endStatus = gson.fromJson(inputData.getString("status"), NotificationEndStatus.class);
    Context context = getApplicationContext();
    NotificationApi api = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
        .create(NotificationApi.class);
    Response response;
    if (payload.isLocal() || payload.getNotificationId() == null) {
      response = api.submitNotification(payload.getType(), endStatus, payload.getMessage(),
          payload.getCreatedAt(), System.currentTimeMillis());
    } else {
      response = api.updateStatus(payload.getNotificationId().toPlainString(), endStatus);
    }
    Logger.log(TAG, "status " + endStatus + " sent: " + response.getStatus());
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }

  @Override public Result doWork() {
    // Allows 21 attempts (run attempts 0 to 20).
    if (getRunAttemptCount() > 20) {
      Logger.log(TAG, "cancelled");
      isRunning = false;
      status = JobStatus.CANCELLED;
      return Result.failure();
    }
    try {
      Logger.log(TAG, "running");
      return submitStatus();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
