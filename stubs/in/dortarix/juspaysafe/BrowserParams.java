// Stand-in for the in.dortarix payment SDK's BrowserParams (in.dortarix.juspaysafe): the URL and
// order the checkout browser opens.
package in.dortarix.juspaysafe;

public class BrowserParams {
    private String url;
    private String orderId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
