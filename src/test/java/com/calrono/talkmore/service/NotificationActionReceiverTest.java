package com.calrono.talkmore.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.telecom.Call;

import com.calrono.talkmore.callhandler.TestPhone;
import com.calrono.talkmore.callhandler.services.CallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import com.calrono.talkmore.TestSupport;

/**
 * The in-call notification CallService posts: its Answer and Hang up actions reach
 * NotificationActionReceiver, which answers and ends the foreground call through Telecom.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {

    private static List<String> titles(Notification notification) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) titles.add(action.title.toString());
        return titles;
    }

    @Test
    public void ringingCallIsAnsweredAndEndedFromItsNotification() throws Exception {
        Application app = TestSupport.setUpPhone();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Telecom's side of the call: records what the app asks of it.
        List<String> telecom = new ArrayList<>();
        Class<?> adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object binder = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        Object adapter = ReflectionHelpers.callConstructor(Class.forName("android.telecom.InCallAdapter"),
                ClassParameter.from(adapterInterface, binder));
        Call call = TestPhone.ringingCall(app, adapter);

        CallService service = Robolectric.setupService(CallService.class);
        service.onCallAdded(call);
        Notification ringing = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("9876543210", ringing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(List.of("Answer", "Hang up"), titles(ringing));
        ringing.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("answerCall"), telecom);

        shadowOf(call).setState(Call.STATE_ACTIVE);
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE);
        ShadowLooper.idleMainLooper();
        Notification active = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(List.of("Hang up"), titles(active));
        active.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("answerCall", "disconnectCall"), telecom);

        service.onCallRemoved(call);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
