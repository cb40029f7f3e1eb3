// Stand-in for the Paytm payment SDK's PaytmOrder (com.paytm.pgsdk): the request parameters of one
// transaction.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
