package com.calrono.talkmore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrono.talkmore.Utilities.AppPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * The README's start command (not part of the test suite): starts the backend replacement, lets
 * Robolectric create the Application named in the manifest, starts the manifest's launcher activity
 * and follows the screens it hands on to, printing the activity reached and its visible text.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        AppPreferencesUtility.saveBaseUrl(context, server.url());
        System.out.println("Application: " + context.getClass().getName() + ", backend at " + server.url());

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        for (int screen = 0; intent != null && screen < 10; screen++) {
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                System.out.println("Hands on outside the app: " + intent);
                break;
            }
            Class<?> next = Class.forName(intent.resolveActivity(context.getPackageManager()).getClassName());
            ActivityController<?> controller = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup();
            activity = (Activity) controller.get();
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Started " + next.getName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Activity reached: " + activity.getClass().getName());
        printText(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
