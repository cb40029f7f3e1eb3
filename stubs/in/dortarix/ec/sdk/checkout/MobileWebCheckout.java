// Stand-in for the in.dortarix payment SDK's MobileWebCheckout (in.dortarix.ec.sdk.checkout), the
// gateway's web checkout. No gateway can be had here: the checkout ends at once as aborted, so the
// order stays unpaid.
package in.dortarix.ec.sdk.checkout;

import android.app.Activity;

import in.dortarix.ec.sdk.api.PaymentInstrument;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileWebCheckout {
    private final String orderId;
    private final String[] endUrls;
    private final PaymentInstrument[] paymentInstruments;

    public MobileWebCheckout(String orderId, String[] endUrls, PaymentInstrument[] paymentInstruments,
                             Map<String, String> customParameters) {
        this.orderId = orderId;
        this.endUrls = endUrls;
        this.paymentInstruments = paymentInstruments;
    }

    public void startPayment(Activity activity, BrowserParams browserParams, BrowserCallback callback) {
        JSONObject response = new JSONObject();
        try {
            response.put("order_id", orderId);
            response.put("reason", "payment gateway not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onTransactionAborted(response);
    }
}
