package com.calrono.talkmore.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.calrono.cellfish.R;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.notification.NotificationGenerator;
import com.calrono.talkmore.notification.NotificationPayload;
import com.calrono.talkmore.notification.NotificationStyle;
import com.calrono.talkmore.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a custom notification (input key "payload", JSON): its pictures are downloaded and laid
 * out by the payload's NotificationStyle - LIRT picture left of the text, LTRI right of it, WIR a
 * wide picture under the text, MultiImage both pictures under it.
 */
public class CustomNotificationWorker extends Worker {
  public static JobStatus status = null;
  public static boolean isRunning;
  private static final String TAG = CustomNotificationWorker.class.getName();

  public CustomNotificationWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  private static Bitmap loadImage(String imageUrl) throws IOException {
    if (imageUrl == null || imageUrl.isEmpty()) {
      return null;
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
    connection.setDoInput(true);
    connection.connect();
    try (InputStream input = connection.getInputStream()) {
      return BitmapFactory.decodeStream(input);
    }
  }

  private Result showNotification() throws IOException {
    isRunning = true;
    status = JobStatus.RUNNING;
    Context context = getApplicationContext();
    NotificationPayload payload = new Gson().fromJson(getInputData().getString("payload"), NotificationPayload.class);
    Bitmap image = loadImage(payload.getExtraImage());
    Bitmap secondImage = loadImage(payload.getSecondImage());
    NotificationStyle style = payload.getNotificationStyle() == null ? NotificationStyle.LIRT : payload.getNotificationStyle();

    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
    views.setTextViewText(R.id.sender_name, payload.getTitle());
    views.setTextViewText(R.id.main_data, payload.getMessage());
    int imageView;
    switch (style) {
      case LTRI:
        imageView = R.id.custom_notification_image_right;
        break;
      case WIR:
      case MultiImage:
        imageView = R.id.custom_notification_image_wide;
        break;
      default:
        imageView = R.id.smsImage;
    }
    if (imageView != R.id.smsImage || image == null) {
      views.setViewVisibility(R.id.smsImage, View.GONE);
    }
    if (image != null) {
      views.setImageViewBitmap(imageView, image);
      views.setViewVisibility(imageView, View.VISIBLE);
    }
    if (style == NotificationStyle.MultiImage && secondImage != null) {
      views.setImageViewBitmap(R.id.custom_notification_second_image, secondImage);
      views.setViewVisibility(R.id.custom_notification_second_image, View.VISIBLE);
    }

    NotificationCompat.Builder builder = NotificationGenerator.buildTextNotification(context, payload);
    builder.setCustomContentView(views);
    builder.setCustomBigContentView(views);
    NotificationGenerator.getNotificationManager(context, payload.getType())
        .notify(payload.getType().getNotificationId(), builder.build());
    isRunning = false;
    status = JobStatus.COMPLETED;
    return Result.success();
  }

  @Override public Result doWork() {
    if (getRunAttemptCount() > 5) {
      Logger.log(TAG, "cancelled");
      isRunning = false;
      status = JobStatus.CANCELLED;
      return Result.failure();
    }
    try {
      Logger.log(TAG, "running");
      return showNotification();
    } catch (Exception e) {
      Logger.log(TAG, "retrying");
      Logger.log(Logger.errorTag, e.getMessage());
      status = JobStatus.RETRYING;
      return Result.retry();
    }
  }
}
