package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.Call_InfoPopup;
import com.calrono.talkmore.callhandler.FakeTableProvider;
import com.calrono.talkmore.usageapi.UsageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/**
 * After-call details: a user with a 30p/min local-calls pack ends a call; the phone-state broadcast
 * reads it from the call log and the floater opens, whose tap opens the popup with the call's cost.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInfoFloatingPopUpActivityTest {
    private Application context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "aftercall@example.com");
        // Earlier usage the backend recommends packs from; then cash loaded and the pack bought, and
        // the active packs fetched as PaymentResultActivity does after a purchase.
        DashboardTestUser.syncLocalCalls(context, 1, 10);
        TestSupport.loadCash(context, server, 100);
        DashboardTestUser.buyPack(context, "AIRTEL-LOCAL-RC");
        AppPreferencesUtility.setCurrentBalance(context, TestSupport.api(context, UsageApi.class).getActivePackages());
        AppPreferencesUtility.saveInstallTime(context, System.currentTimeMillis() - 8 * 24 * 3600_000L);
        AppPreferencesUtility.setMasterSyncSim(context);
        AppPreferencesUtility.setMasterSyncFlags(context);
        AppPreferencesUtility.setPrimaryRecommendationsFetched(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A 121 s call to +919810012345 that has just ended, then the phone-state broadcasts of its end. */
    private void endCall() {
        FakeTableProvider.callLog().addCall("+919810012345", CallLog.Calls.OUTGOING_TYPE,
                System.currentTimeMillis() - 121_000, 121);
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The intent as another process receives it (the event travels serialized). */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(CallInfoFloatingPopUpActivity.class.getClassLoader());
        return copy;
    }

    @Test
    public void endedCallOpensTheFloaterAndItsPopupShowsTheCallCostUnderThePack() throws Exception {
        endCall();
        assertTrue(TestSupport.runUntil(() -> shadowOf(context).peekNextStartedActivity() != null));
        Intent floaterIntent = shadowOf(context).getNextStartedActivity();
        assertEquals(CallInfoFloatingPopUpActivity.class.getName(), floaterIntent.getComponent().getClassName());

        CallInfoFloatingPopUpActivity floater = Robolectric.buildActivity(CallInfoFloatingPopUpActivity.class,
                delivered(floaterIntent)).setup().get();
        floater.findViewById(R.id.floater).performClick();
        Intent popupIntent = shadowOf(floater).getNextStartedActivity();
        assertEquals(Call_InfoPopup.class.getName(), popupIntent.getComponent().getClassName());
        assertTrue(floater.isFinishing());

        Call_InfoPopup popup = Robolectric.buildActivity(Call_InfoPopup.class, delivered(popupIntent)).setup().get();
        // 121 s are 3 minutes at 30 paise
        assertEquals("\u20b9 0.9", ((TextView) popup.findViewById(R.id.call_cost)).getText().toString());
        assertEquals("3 min", ((TextView) popup.findViewById(R.id.durationsec)).getText().toString());
        assertEquals("Local calls at 30p/min", ((TextView) popup.findViewById(R.id.plan_details)).getText().toString());
        // 100 loaded, 49 paid for the pack
        assertEquals("\u20b9 51", ((TextView) popup.findViewById(R.id.cashLeft)).getText().toString());
    }

    @Test
    public void afterCallDetailsTurnedOffInOptionsOpenNothing() throws Exception {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.call_details_dialog).performClick();
        assertFalse(AppPreferencesUtility.isCallDialogShown(context));
        shadowOf(context).clearNextStartedActivities();
        endCall();
        // the call was read (queued for the sync), and no floater opened
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.getLastCallSyncTime(context) > System.currentTimeMillis() - 200_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
