package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calrono.cellfish.R;
import com.calrono.talkmore.fragments.SimListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DependantsAddingActivityTest {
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
    public void beforeTheFirstCashLoadTheSimTabListsTheUsersSims() throws Exception {
        Intent intent = new Intent(context, DependantsAddingActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", SimListFragment.class.getName());
        DependantsAddingActivity screen = Robolectric.buildActivity(DependantsAddingActivity.class, intent).setup().get();
        assertEquals(screen.getFragmentTags().indexOf("SIM_FRAGMENT"), ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(TestSupport.runUntil(() -> SimsTestSetup.findText(screen.getWindow().getDecorView(), "Work") != null));
    }
}
