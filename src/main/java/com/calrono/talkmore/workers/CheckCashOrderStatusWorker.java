package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.model.OrderStatus;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.usageapi.UsageApi;
import com.calrono.talkmore.utils.Logger;

import retrofit.client.Response;

/**
 * Confirms again the cash order in input key "ORDER" whose confirmation did not come back 200.
 * Once confirmed, the balance is refetched. While the server still holds the order as pending the
 * check is retried; a failed or cancelled order ends the wait for payment.
 */
public class CheckCashOrderStatusWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = CheckCashOrderStatusWorker.class.getName();

  public CheckCashOrderStatusWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result checkOrder() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    String orderId = getInputData().getString("ORDER");
    PackageApi packageApi = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
        .create(PackageApi.class);
    Response response = packageApi.confirmCashPaid(orderId);
    if (response != null && response.getStatus() == 200) {
      AppPreferencesUtility.setWaitingPayConf(context, false);
      AppPreferencesUtility.setCurrentBalance(context,
          BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
              .create(UsageApi.class).getActivePackages());
      Logger.log("Cash Loaded", String.format("payment succeeded: %s", orderId));
    } else {
      OrderStatus orderStatus = packageApi.getCashOrderStatus(orderId);
      if (orderStatus == null || orderStatus.getSuperStatus() == OrderStatus.SuperStatus.UNKNOWN) {
        status = JobStatus.RETRYING;
        return Result.retry();
      }
      AppPreferencesUtility.setWaitingPayConf(context, false);
      Logger.log("Cash Loaded", String.format("order %s: %s", orderId, orderStatus.getMessage()));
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
      return checkOrder();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
