package com.calrono.talkmore.Utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import bolts.Task;

import com.calrono.talkmore.notification.AppNotification;
import com.calrono.talkmore.service.UssdService;

import java.util.concurrent.Callable;

/**
 * Reads the device settings the app depends on: its accessibility service, the ServiceSMS and
 * autostart switches of Xiaomi and the autostart screens other makers add. The first set of
 * permissions is accessibility (with ServiceSMS on Xiaomi); the second adds ServiceSMS and
 * autostart everywhere. ServiceSMS and autostart cannot be read back, so they count as on once
 * UserControlledSettingsActivity has sent the user to them.
 */
public class SettingsUtil {

    /**
     * Autostart manager apps of Oppo, Vivo and Huawei.
     */
    public static final ComponentName[] AUTOSTART_MANAGER_APPS = {
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")};

    /**
     * Autostart screens in the settings of Letv and Asus.
     */
    public static final ComponentName[] AUTOSTART_SETTINGS_SCREENS = {
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity")};

    public static final ComponentName XIAOMI_AUTOSTART_SCREEN =
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasAutostartManagerApp() {
        return findInstalled(AUTOSTART_MANAGER_APPS) != null;
    }

    public static boolean hasAutostartSettingsScreen() {
        return findInstalled(AUTOSTART_SETTINGS_SCREENS) != null;
    }

    /**
     * The first of the given screens this device can open, or null.
     */
    public static ComponentName findInstalled(ComponentName[] screens) {
        PackageManager packageManager = CallupApplication.getInstance().getPackageManager();
        for (ComponentName screen : screens) {
            if (packageManager.resolveActivity(new Intent().setComponent(screen), 0) != null) {
                return screen;
            }
        }
        return null;
    }

    /**
     * True when the app's accessibility service, UssdService, is in the system's enabled list.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        String enabledServices = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabledServices != null
                && enabledServices.contains(new ComponentName(context, UssdService.class).flattenToString());
    }

    /**
     * The app's service is enabled and accessibility as a whole is switched on.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
                && isAccessibilityServiceEnabled(context);
    }

    public static boolean isFirstPermissionSetEnabled(Context context) {
        if (isXiaomiDevice() && !AppPreferencesUtility.isServiceSmsOnForXiaomi(context)) {
            return false;
        }
        return isAccessibilityEnabled(context);
    }

    public static boolean isSecondPermissionSetEnabled(Context context) {
        return AppPreferencesUtility.isServiceSmsOnForXiaomi(context)
                && isAccessibilityEnabled(context)
                && AppPreferencesUtility.isAddAutostartForXiaomi(context);
    }

    /**
     * The condition on which UserControlledSettingsActivity lets the user go: the first set on, and
     * the second set on unless it is not needed.
     */
    public static boolean isAccessibilityFullyConfigured(Context context) {
        return isFirstPermissionSetEnabled(context)
                && (isSecondPermissionSetEnabled(context) || !AppPreferencesUtility.isSecondPermissionsNeeded(context));
    }

    /**
     * True once the settings screen is done with the first set: it is on, or the user has been
     * sent to it more than twice. From then on accessibility is only prompted for by the
     * notification of checkAccessibilityAsync.
     */
    public static boolean shouldPromptAccessibility(Context context) {
        return isFirstPermissionSetEnabled(context)
                || AppPreferencesUtility.getFirstPermissionsRequestedTimes(context) > 2;
    }

    /**
     * Reads the accessibility state off the main thread and posts the turn-on notification
     * (at most once a day) when it is off.
     */
    public static void checkAccessibilityAsync(final Context context) {
        TaskUtils.runWithCallback(Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return isAccessibilityEnabled(context);
            }
        }), new Callback2<Boolean, Exception>() {
            @Override
            public void onResult(Boolean enabled, Exception error) {
                if (error == null && !enabled) {
                    AppNotification.showAccessibilityNotification(context);
                }
            }
        });
    }
}
