package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.UserRegistrationHelper;
import com.calrono.talkmore.adapters.MultiSimAdapter;
import com.calrono.talkmore.jobs.OTPVerificationJob;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.models.SimVerificationDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * SIM detection after registration: the SIM found in the phone gets its page, the user gives its
 * number, and the SIM is created in the backend and queued for OTP verification.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardSimDetectionActivityTest {

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        TestSupport.registerNewUser(context, "asha@example.com");
        TestSupport.putSimInPhone(context);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.finishBackgroundWork();
    }

    @Test
    public void simFoundInThePhoneIsCreatedInTheBackendAndQueuedForVerification() throws Exception {
        // What registration leaves: the phone's SIMs the backend does not know yet.
        final ArrayList<com.calrono.talkmore.userprofile.Sim> newSims = new ArrayList<>();
        UserRegistrationHelper.fetchSims((sims, e) -> newSims.addAll(sims), context);
        assertTrue(TestSupport.runUntil(() -> !newSims.isEmpty()));
        assertTrue(AppPreferencesUtility.isUnregisteredSimsForNewUser(context));
        AppPreferencesUtility.setCheckSimsCalled(context, true);
        OTPVerificationJob.numbersToVerify.clear();

        OnBoardSimDetectionActivity activity = Robolectric.buildActivity(OnBoardSimDetectionActivity.class).setup().get();
        assertTrue(TestSupport.runClockUntil(Duration.ofSeconds(1), () -> activity.findViewById(R.id.phone_number) != null));
        ((EditText) activity.findViewById(R.id.phone_number)).setText(TestSupport.PHONE);
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));

        Sim created = TestSupport.serverSim(context);
        assertTrue(created.getPhoneNumber().endsWith(TestSupport.PHONE));
        assertFalse(created.isVerified());
        SimDetails stored = AppPreferencesUtility.findSimDetails(context, TestSupport.SIM_ID);
        assertNotNull(stored);
        assertFalse(AppPreferencesUtility.isUnregisteredSimsForNewUser(context));
        assertEquals(1, OTPVerificationJob.numbersToVerify.size());
        SimVerificationDetails queued = OTPVerificationJob.numbersToVerify.get(0);
        assertEquals(TestSupport.SIM_ID, queued.getImsi());
        assertEquals(Boolean.TRUE, AppPreferencesUtility.getVerificationNeededMap(context).get(TestSupport.SIM_ID));
    }

    /** A dual-SIM phone: only the page of the SIM holding the default data subscription marks it the data SIM. */
    @Test
    public void onlyTheSimHoldingTheDefaultDataSubscriptionIsTheDataSim() {
        Map<Integer, com.calrono.talkmore.userprofile.Sim> sims = new LinkedHashMap<>();
        sims.put(0, new com.calrono.talkmore.userprofile.Sim(TestSupport.SIM_ID, "404100000000001", 1, "40410", "Airtel", "in"));
        sims.put(1, new com.calrono.talkmore.userprofile.Sim("8991000000000000002", "404100000000002", 2, "40410", "Airtel", "in"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiSimAdapter adapter = new MultiSimAdapter(host, host.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList("SIM 1", "SIM 2")), sims, true);

        // With no default data subscription SIM one stands in for the data SIM.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(SubscriptionManager.INVALID_SUBSCRIPTION_ID);
        assertTrue(adapter.getItem(0).getArguments().getBoolean("DATA_SIM"));
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2);
        assertFalse(adapter.getItem(0).getArguments().getBoolean("DATA_SIM"));
        assertTrue(adapter.getItem(1).getArguments().getBoolean("DATA_SIM"));
    }

    /** The backend cannot be reached: the waiting dialog goes and the retry layout is offered. */
    @Test
    public void aFailedSimFetchOffersTheRetryLayout() throws Exception {
        AppPreferencesUtility.setCheckSimsCalled(context, true);
        AppPreferencesUtility.saveBaseUrl(context, "http://127.0.0.1:9");

        OnBoardSimDetectionActivity activity = Robolectric.buildActivity(OnBoardSimDetectionActivity.class).setup().get();
        assertTrue(TestSupport.runUntil(() -> activity.findViewById(R.id.no_network_layout).getVisibility() == View.VISIBLE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
