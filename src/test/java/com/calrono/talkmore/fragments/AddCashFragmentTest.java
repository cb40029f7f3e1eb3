package com.calrono.talkmore.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.AddCashActivity;
import com.calrono.talkmore.PaymentOptionsActivity;
import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.model.AppCoupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Loading FishCash (the toolbar cash or OtherFragment's "load" opens AddCashActivity): the amount
 * starts at the minimum worked out from the backend's figure, the backend's coupons are offered, and
 * a coupon is applied or refused by what the backend says it is worth on that amount.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCashFragmentTest {

    private BackendServer server;
    private AddCashActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        Context context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "cash@example.com");
        activity = Robolectric.buildActivity(AddCashActivity.class).setup().get();
        // The backend offers its three coupons.
        assertTrue(TestSupport.runUntil(() -> coupons() != null && coupons().getChildCount() > 0
                && coupons().getAdapter().getItemCount() == 3));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void couponIsAppliedOrRefusedOnTheAmountAndGoesToPayment() throws Exception {
        // The backend's minimum load is 100; the screen rounds it to 110 and fills it in.
        assertEquals("110", text(R.id.cash_entry));

        coupon("BIG100").performClick();
        assertTrue(TestSupport.runUntil(() -> text(R.id.load_more_for_coupon).startsWith("❗")));
        assertEquals("❗ Load more to qualify for coupon", text(R.id.load_more_for_coupon));
        assertEquals("", text(R.id.bonus_amount_value));

        activity.findViewById(R.id.change_coupons).performClick();
        coupon("FLAT25").performClick();
        assertTrue(TestSupport.runUntil(() -> text(R.id.coupontype_applied).equals("BONUS APPLIED")));
        assertTrue(text(R.id.load_more_for_coupon).endsWith("You qualify for a Bonus"));
        assertEquals("  ₹25.0", text(R.id.bonus_amount_value));
        assertEquals("  ₹135.0", text(R.id.total_amount_value));

        activity.findViewById(R.id.load_cash_in_drawer).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptionsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(110.0, pay.getDoubleExtra("AMOUNT_TO_ADD", 0), 0);
        assertEquals("FLAT25", ((AppCoupon) pay.getSerializableExtra("COUPON_ADDED")).getCouponCode());
    }

    /** The coupon's worth cannot be fetched: once the coupon is removed, the amount can be paid without it. */
    @Test
    public void removingACouponWhoseWorthFailedLetsTheAmountBePaid() throws Exception {
        server.stop();
        coupon("FLAT25").performClick();
        View pay = activity.findViewById(R.id.load_cash_in_drawer);
        assertTrue(TestSupport.runUntil(() -> !pay.isEnabled()));

        activity.findViewById(R.id.remove_coupons).performClick();
        assertTrue(pay.isEnabled());
    }

    /** The entry takes digits only; an amount beyond an int still gets its coupon and goes to payment. */
    @Test
    public void anAmountBeyondAnIntGetsItsCouponAndGoesToPayment() throws Exception {
        EditText entry = activity.findViewById(R.id.cash_entry);
        entry.append(".5");
        assertEquals("1105", text(R.id.cash_entry)); // the point is not taken
        entry.append("0000000");
        coupon("FLAT25").performClick();
        assertTrue(TestSupport.runUntil(() -> text(R.id.coupontype_applied).equals("BONUS APPLIED")));

        activity.findViewById(R.id.load_cash_in_drawer).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(11050000000.0, pay.getDoubleExtra("AMOUNT_TO_ADD", 0), 0);

        // +10 cannot be added to it: the entry gives way to the 10.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.plus_ten_rupees).performClick();
        assertEquals("10", text(R.id.cash_entry));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView coupons() {
        return activity.findViewById(R.id.coupons_recyclerview);
    }

    /** The coupon's row, scrolling the list to it. */
    private View coupon(String code) {
        RecyclerView list = coupons();
        list.scrollBy(0, -10000);
        for (int scrolls = 0; scrolls < 10; scrolls++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (code.contentEquals(((TextView) row.findViewById(R.id.coupon_code)).getText()))
                    return row;
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no coupon " + code);
    }
}
