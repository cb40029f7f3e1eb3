package com.calrono.talkmore.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.ContactUtils;
import com.calrono.talkmore.Utilities.Utils;
import com.calrono.talkmore.diagnosticsapi.DiagnosticsApi;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.model.Contact;
import com.calrono.talkmore.utils.Logger;

import java.util.List;

/**
 * Sends the contacts changed since the last contact sync to the server, in the batches that
 * ContactUtils reads (up to 400, or more when contacts share the last one's timestamp; oldest
 * change first). The sync time moves past each batch once it is sent, so a retry resumes after
 * the last batch sent.
 */
public class ContactSyncWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = ContactSyncWorker.class.getName();
  private static final int BATCH_SIZE = 400;

  public ContactSyncWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private Result syncContacts() {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    DiagnosticsApi api = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
        .create(DiagnosticsApi.class);
    String deviceId = Utils.getDeviceId(context);
    List<Contact> contacts;
    do {
      contacts = ContactUtils.getContactsUpdatedSince(context, AppPreferencesUtility.getContactsLastSyncedTime(context));
      if (contacts == null || contacts.isEmpty()) {
        break;
      }
      for (Contact contact : contacts) {
        contact.setDeviceId(deviceId);
      }
      api.saveV2("Contacts", deviceId, BaseApiService.getGson().toJson(contacts), System.currentTimeMillis());
      AppPreferencesUtility.saveContactsLastSyncedTime(context, contacts.get(contacts.size() - 1).getUpdateTimeStamp());
    } while (contacts.size() >= BATCH_SIZE);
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
      return syncContacts();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
