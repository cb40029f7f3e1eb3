package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.RecommendationsActivity;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.model.ResourceType;
import com.calrono.talkmore.recommendationapi.RecommendationApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.BackendServer;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.DashboardTestUser;

/**
 * My packages: the packs screen's "My Packages" opens the packs the backend holds as active on the
 * user's SIMs (getActivePackages), here one bought with the user's FishCash.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPackagesFragmentTest {

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "mine@example.com");
        DashboardTestUser.syncLocalCalls(context, 30, 20);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myPackagesListsThePackBoughtOnTheSim() throws Exception {
        RecommendedPlan pack = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                .create(RecommendationApi.class).getPackRecommendations()
                .get(TestSupport.SIM_ID).getRecommendedForType(ResourceType.VOICE).get(0);
        TestSupport.loadCash(context, server, 100);
        TestSupport.api(context, PackageApi.class).buyPackage(Collections.singletonList(pack.getId()), null);

        ActivityController<RecommendationsActivity> packsScreen = Robolectric.buildActivity(RecommendationsActivity.class).setup();
        RecommendationsActivity packs = packsScreen.get();
        packs.findViewById(R.id.my_packages).performClick();
        Intent opened = shadowOf(packs).getNextStartedActivity();
        ActivityController<RecommendationsActivity> myPackagesScreen = Robolectric.buildActivity(RecommendationsActivity.class, opened).setup();
        RecommendationsActivity mine = myPackagesScreen.get();

        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.runUntil(() -> list.getChildCount() == 1 && pack.getPlan().getDisplayableDescString()
                .contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.resource_desc)).getText())));
        View row = list.getChildAt(0);
        assertEquals("Mine", ((TextView) row.findViewById(R.id.sim_nickname)).getText().toString());
        assertEquals("Remaining validity 28 days", ((TextView) row.findViewById(R.id.resource_remaining_validity)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.no_data_found).getVisibility());
        myPackagesScreen.pause().stop().destroy();
        packsScreen.pause().stop().destroy();
    }
}
