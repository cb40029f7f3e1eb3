package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RadioButton;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.model.AutoMode;
import com.calrono.talkmore.userapi.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

import backend.BackendServer;

/** The autopilot mode: read from the backend when the screen shows, sent back when the user sets one. */
@RunWith(RobolectricTestRunner.class)
public class ModeSelectionActivityTest {

    private Context context;
    private BackendServer server;
    private UserApi api;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestSupport.resetAppCaches();
        server = TestSupport.startBackend(context);
        api = TestSupport.registerNewUser(context, "asha@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheStoredModeAndSendsTheChosenOne() throws Exception {
        api.updateAutoMode(AutoMode.encode(EnumSet.of(AutoMode.TALKTIME)));
        AppPreferencesUtility.setFullAuto(context, true);

        ModeSelectionActivity activity = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
        RadioButton basic = activity.findViewById(R.id.rb_basic_autopilot);
        assertTrue(TestSupport.runUntil(basic::isChecked));
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_full_autopilot)).isChecked());
        assertFalse(AppPreferencesUtility.isFullAuto(context));

        activity.findViewById(R.id.rb_full_autopilot).performClick();
        activity.findViewById(R.id.set_automode).performClick();
        int full = AutoMode.encode(EnumSet.of(AutoMode.SELECT_VOICE_SMS, AutoMode.SELECT_DATA, AutoMode.TALKTIME));
        assertTrue(TestSupport.runUntil(() -> AppPreferencesUtility.isFullAuto(context)));
        assertEquals(full, api.getAutoMode());
        assertFalse(basic.isChecked());
    }
}
