// Stand-in for the in.dortarix payment SDK's AbstractPayment (in.dortarix.ec.sdk.api.core): the
// parameters of one payment, sent as a form to the gateway.
package in.dortarix.ec.sdk.api.core;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPayment {
    protected final Map<String, String> properties = new HashMap<String, String>();

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * A payment belongs to an order: without its order id it cannot be started.
     */
    public void validate() {
        if (properties.get("order_id") == null)
            throw new IllegalStateException("order_id is required");
    }
}
