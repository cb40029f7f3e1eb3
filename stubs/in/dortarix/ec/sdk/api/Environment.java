// Stand-in for the in.dortarix payment SDK's Environment (in.dortarix.ec.sdk.api): the gateway's
// base URL, the merchant id and the network timeouts, set once by configure.
package in.dortarix.ec.sdk.api;

import java.net.MalformedURLException;
import java.net.URL;

public class Environment {
    public static int netUtilsConnectTimeout = 15000;
    public static int netUtilsReadTimeout = 30000;
    public static String MERCHANT_ID;
    private static String baseUrl;

    public static void configure(String baseUrl, String merchantId) {
        Environment.baseUrl = baseUrl;
        MERCHANT_ID = merchantId;
    }

    public static URL getUrl(String path) throws MalformedURLException {
        return new URL(baseUrl + path);
    }
}
