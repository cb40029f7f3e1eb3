package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telecom.TelecomManager;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.Utilities.DialerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevertDialerActivityTest {

    @Test
    public void revertingOffersThePhoneAppThatWasDefaultBefore() throws Exception {
        Application app = TestSupport.setUpPhone();
        PackageInfo previous = new PackageInfo();
        previous.packageName = "com.android.dialer";
        shadowOf(app.getPackageManager()).installPackage(previous);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");

        // the app asks to become the phone app; the one it replaces is remembered
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(DialerUtils.requestDefaultDialer(dashboard));

        RevertDialerActivity revert = Robolectric.buildActivity(RevertDialerActivity.class).setup().get();
        revert.findViewById(R.id.no).performClick();
        Intent change = shadowOf(revert).getNextStartedActivity();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, change.getAction());
        assertEquals("com.android.dialer", change.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
    }
}
