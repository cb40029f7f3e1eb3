package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.userapi.UserApi;
import com.calrono.talkmore.utils.Logger;

/**
 * Registers the FCM token with the server once the app is set up, and marks it sent. Before set
 * up it only records that registration is still owed.
 */
public class FirebaseTokenWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = FirebaseTokenWorker.class.getName();

  public FirebaseTokenWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result registerToken() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    if (MiscUtility.isSetUp(context)) {
      String token = AppPreferencesUtility.getFcmToken(context);
      // No token delivered through onNewToken yet: ask Firebase for the current one.
      if (token == null || token.isEmpty()) {
        token = FirebaseMessaging.getInstance().getToken();
        AppPreferencesUtility.saveFcmToken(context, token);
      }
      UserApi userApi = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
          .create(UserApi.class);
      if (userApi.registerGcmToken(token).getStatus() == 200) {
        AppPreferencesUtility.setTokenSent(context, true);
        AppPreferencesUtility.setRetryFcm(context, false);
        Logger.log("FIREBASETOKEN", "Registration Successful");
      }
    } else {
      AppPreferencesUtility.setRetryFcm(context, true);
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
      return registerToken();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
