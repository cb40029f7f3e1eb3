// Stand-in for the Paytm payment SDK's PaytmPGService (com.paytm.pgsdk), a payment gateway that
// can't be had here. It takes no payment: every transaction is reported as failed, unpaid.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmMerchant merchant, Object clientCertificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        if (order != null)
            response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("STATUS", "TXN_FAILURE");
        callback.onTransactionFailure("Payment not completed: no payment gateway is available", response);
    }
}
