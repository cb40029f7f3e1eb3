package com.calrono.talkmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrono.cellfish.R;
import com.calrono.talkmore.model.AppCoupon;
import com.calrono.talkmore.model.OrderStatus;
import com.calrono.talkmore.models.PaymentResult;
import com.calrono.talkmore.usage.CouponType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import backend.BackendServer;
import com.calrono.talkmore.packageapi.PackageApi;

/**
 * Paying for a cash load: the payment options screen (opened by the add-cash screen with the amount
 * and coupon) creates the cash order on the backend and hands it to the payment gateway, which here
 * never completes a payment; the result screen says so and the unpaid order is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "pay@example.com");
        DashboardTestUser.verifySim(context, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cashOrderEndsUnpaidAndTheResultScreenSaysSo() throws Exception {
        AppCoupon flat25 = null;
        for (AppCoupon coupon : TestSupport.api(context, PackageApi.class).getCouponsForUserV2(BigDecimal.valueOf(100)))
            if (coupon.getCouponCode().equals("FLAT25"))
                flat25 = coupon;
        Intent intent = new Intent(context, PaymentOptionsActivity.class)
                .putExtra("AMOUNT_TO_ADD", 110.0).putExtra("COUPON_ADDED", flat25)
                .putExtra("FROM_ACTIVITY", 0).putExtra("IS_ON_BOARDING", false);
        PaymentOptionsActivity options = Robolectric.buildActivity(PaymentOptionsActivity.class, intent).setup().get();

        options.findViewById(R.id.continue_payment).performClick();
        assertTrue(TestSupport.runUntil(() -> shadowOf(options).peekNextStartedActivity() != null));
        Intent shown = shadowOf(options).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), shown.getComponent().getClassName());
        PaymentResult result = (PaymentResult) shown.getSerializableExtra(PaymentResult.class.getName());
        assertEquals(OrderStatus.DONE_FAILED_UNPAID, result.getPaymentStatus());
        assertEquals(110.0, result.getCashLoadAmount(), 0);
        assertEquals(CouponType.CASHBACK, result.getCouponType());
        String orderId = result.getCashOrderId();
        assertEquals(OrderStatus.CREATED, TestSupport.api(context, PackageApi.class).getCashOrderStatus(orderId));

        PaymentResultActivity screen = Robolectric.buildActivity(PaymentResultActivity.class, shown).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.load_failure).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.load_success).getVisibility());
        TextView message = screen.findViewById(R.id.failure_message);
        assertTrue(TestSupport.runUntil(() -> message.getText().toString().endsWith("Order Cancelled")));
        assertEquals(OrderStatus.CANCELED, TestSupport.api(context, PackageApi.class).getCashOrderStatus(orderId));
    }
}
