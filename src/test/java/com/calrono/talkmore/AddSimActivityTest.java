package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.calrono.cellfish.R;
import com.calrono.talkmore.model.SimRelationshipDetails;
import com.calrono.talkmore.model.UserSimStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import com.calrono.talkmore.userapi.UserApi;

@RunWith(RobolectricTestRunner.class)
public class AddSimActivityTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = SimsTestSetup.startWithRegisteredUser(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void monitoringRequestIsSentAndShownAsPending() throws Exception {
        DashBoardActivity dashboard = SimsTestSetup.openSimList(context);
        assertTrue(TestSupport.runUntil(() -> SimsTestSetup.findText(dashboard.getWindow().getDecorView(), "Work") != null));

        dashboard.findViewById(R.id.add_sim).performClick();
        AddSimActivity addSim = Robolectric.buildActivity(AddSimActivity.class,
                TestSupport.nextStarted(AddSimActivity.class)).setup().get();
        ((EditText) addSim.findViewById(R.id.contact_name)).setText("Ravi");
        ((EditText) addSim.findViewById(R.id.contact_number)).setText("9988776655");
        shadowOf(Looper.getMainLooper()).idle();
        addSim.findViewById(R.id.request_control).performClick();
        assertTrue(TestSupport.runUntil(addSim::isFinishing));

        List<SimRelationshipDetails> onServer = TestSupport.api(context, UserApi.class).getSimRelationships();
        assertEquals(1, onServer.size());
        assertEquals(UserSimStatus.CONTROLLER_INITIATED, onServer.get(0).getUserSimStatus());
        // The SIM list hears the refresh broadcast and shows the request among the other SIMs.
        assertTrue(TestSupport.runUntil(() -> SimsTestSetup.findText(dashboard.getWindow().getDecorView(), "Please remind Ravi") != null));
        assertNotNull(SimsTestSetup.findText(dashboard.getWindow().getDecorView(), "9988776655"));
    }
}
