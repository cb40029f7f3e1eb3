package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.DateUtils;
import com.calrono.talkmore.fragments.OtherSimsAccountsFragment;
import com.calrono.talkmore.model.OtherStatementSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.LinkedHashMap;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        context = DashboardTestUser.register("statement@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * From the dashboard's "More" tab: the SIM's statement for the last week, from the backend's
     * ledger of what it was sent: a 5-minute call at the standard 1.00 a minute, the 49-rupee pack,
     * then 5 + 3 minutes at its 0.30 (1.50 + 0.90), so 56.40 spent today; the pack is today's first row.
     */
    @Test
    public void moreTabOpensTheSimsStatementOfTheWeek() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);

        DashBoardActivity dashboard = DashboardTestUser.openDashboard(context, "OTHER_FRAGMENT");
        dashboard.findViewById(R.id.account_statement).performClick();
        Intent intent = TestSupport.nextStarted(StatementActivity.class);
        assertNotNull(intent);

        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class, intent).setup().get();
        LinearLayout mySims = activity.findViewById(R.id.final_layout);
        assertTrue(TestSupport.runUntil(() -> mySims.getChildCount() == 1));
        DashboardTestUser.layout(activity);
        View sim = mySims.getChildAt(0);
        assertEquals("-56.40", DashboardTestUser.text(sim, R.id.update_amount));
        LinearLayout days = sim.findViewById(R.id.accounts_for_sim);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(1, days.getChildCount());
        View today = days.getChildAt(0);
        assertEquals("-56.40", DashboardTestUser.text(today, R.id.update_amount));
        RecyclerView rows = today.findViewById(R.id.accounts_on_date);
        assertEquals(2, rows.getAdapter().getItemCount());
        View pack = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Local calls at 30 paise a minute for 28 days", DashboardTestUser.text(pack, R.id.to));
        assertEquals("-49.00", DashboardTestUser.text(pack, R.id.update_amount));
    }

    /** Turning the phone re-creates the screen with its pages kept; the statement is fetched and shown again. */
    @Test
    public void theStatementIsShownAgainAfterTheScreenIsRecreated() throws Exception {
        DashboardTestUser.localCallsAndAPack(context, server);
        ActivityController<StatementActivity> controller = Robolectric.buildActivity(StatementActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> ((LinearLayout) controller.get().findViewById(R.id.final_layout)).getChildCount() == 1));

        controller.recreate();
        LinearLayout mySims = controller.get().findViewById(R.id.final_layout);
        assertTrue(TestSupport.runUntil(() -> mySims.getChildCount() == 1));
        DashboardTestUser.layout(controller.get());
        assertEquals("-56.40", DashboardTestUser.text(mySims.getChildAt(0), R.id.update_amount));
    }

    /** The other SIMs' statement is fetched again (another range, back to the screen): each SIM's row is shown once. */
    @Test
    public void otherSimsAreShownOnceWhenFetchedAgain() throws Exception {
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class).setup().get();
        assertTrue(TestSupport.runUntil(() -> ((LinearLayout) activity.findViewById(R.id.final_layout)).getChildCount() == 1));
        OtherSimsAccountsFragment others = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page instanceof OtherSimsAccountsFragment) others = (OtherSimsAccountsFragment) page;
        OtherStatementSummary nothingSpent = new OtherStatementSummary();
        nothingSpent.getOtherItem().setUpdateAmountColor("#2E7D32");
        nothingSpent.getOtherItem().setRunningAmountColor("#2E7D32");
        LinkedHashMap<String, OtherStatementSummary> sims = new LinkedHashMap<>();
        sims.put("Dad", nothingSpent);
        sims.put("Mum", nothingSpent);

        others.showAccounts(sims);
        others.showAccounts(sims);
        assertEquals(1, ((LinearLayout) others.getView().findViewById(R.id.final_layout)).getChildCount());
        assertEquals(1, ((LinearLayout) others.getView().findViewById(R.id.starting_layout)).getChildCount());
    }

    /** The screen turns while the from-date picker is open: the date then picked is shown. */
    @Test
    public void aDatePickedAfterTheScreenTurnsIsShown() {
        ActivityController<StatementActivity> controller = Robolectric.buildActivity(StatementActivity.class).setup();
        controller.get().findViewById(R.id.fromDate_calender_icon).performClick();
        controller.get().getFragmentManager().executePendingTransactions();

        StatementActivity turned = controller.recreate().get();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) turned.getFragmentManager().findFragmentByTag("FromDate")).getDialog();
        picker.updateDate(2020, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DateUtils.formatDateMedium(DateUtils.createCalendar(2020, Calendar.MARCH, 15).getTimeInMillis()),
                ((TextView) turned.findViewById(R.id.from_date)).getText().toString());
    }
}
