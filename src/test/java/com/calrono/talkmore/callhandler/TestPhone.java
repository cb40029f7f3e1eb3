package com.calrono.talkmore.callhandler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.telecom.Call;

import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A call on the phone, as Telecom hands it to the app's InCallService. */
public final class TestPhone {

    private TestPhone() {
    }

    /** A call ringing from 9876543210; Telecom's side of it is the adapter (android.telecom.InCallAdapter), if any. */
    public static Call ringingCall(Application app, Object inCallAdapter) throws Exception {
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Class.forName("android.telecom.Phone"), null), ClassParameter.from(String.class, "call-1"),
                ClassParameter.from(Class.forName("android.telecom.InCallAdapter"), inCallAdapter),
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 34));
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:9876543210"))
                .setState(Call.STATE_RINGING).build());
        shadowOf(call).setState(Call.STATE_RINGING);
        return call;
    }
}
