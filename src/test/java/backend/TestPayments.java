package backend;

import com.calrono.talkmore.model.CashOrder;
import com.calrono.talkmore.model.OrderStatus;

import java.util.Map;

/**
 * Tests only: marks a cash order of the backend replacement paid, as the payment gateway's report
 * would. Nothing in the app or its payment stand-ins ever does this (they answer "not completed").
 */
public final class TestPayments {

    private TestPayments() {
    }

    public static void markPaid(BackendServer s, String orderId) {
        for (Map.Entry<String, String> e : s.t("cash").entrySet()) {
            CashOrder order = BackendServer.gson.fromJson(e.getValue(), CashOrder.class);
            if (orderId.equals(order.getOrderId()) && order.getStatus() == OrderStatus.CREATED) {
                order.setStatus(OrderStatus.SUCCESSFUL);
                order.setCompletionTime(System.currentTimeMillis());
                s.put("cash", e.getKey(), order);
            }
        }
    }
}
