package com.calrono.talkmore.Utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHandler {

    public final static String[] SMS_PERMISSIONS = {Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.SEND_SMS};

    /**
     * READ_PHONE_STATE also appears in PHONE_STATE_PERMISSIONS.
     */
    public final static String[] CALL_PERMISSIONS = {Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE};

    public final static String[] CONTACT_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS};


    public final static String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};


    /**
     * Checks against activity but asks through fragment, so the result reaches the fragment's
     * onRequestPermissionsResult. The whole array is requested, granted entries included. fragment
     * must be non-null when any permission is missing.
     */
    public static void requestPermissionsIfMissing(Activity activity, String[] perm, int requestCode, Fragment fragment)
    {
        if(!hasAllPermissions(activity,perm))
            requestFragmentPermissions(fragment,perm,requestCode);

    }

    /**
     * Returns true for an empty array and stops at the first permission not granted.
     */
    public static boolean hasAllPermissions(Context context, String[] permArray){
        boolean hasPerm = true;
        for (String permission:permArray) {
            hasPerm = hasPermission(context,permission);
            if(!hasPerm)
                break;
        }
        return hasPerm;

    }

    public static boolean hasPermission(Context context, String permission){
        return (ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED);
    }

    private static void requestFragmentPermissions(Fragment fragment, String[] permissionArray, int requestCode){
        fragment.requestPermissions(permissionArray,requestCode);
    }

}
