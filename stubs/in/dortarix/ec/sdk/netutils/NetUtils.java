// Stand-in for the in.dortarix payment SDK's NetUtils (in.dortarix.ec.sdk.netutils). The payment
// gateway it talks to can't be had here, so no request leaves the device: every call is answered
// 503, service unavailable, and so no payment is ever started or completed.
package in.dortarix.ec.sdk.netutils;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NetUtils {
    private int connectionTimeout;
    private int readTimeout;

    public NetUtils(int connectionTimeout, int readTimeout) {
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public DortarixHttpResponse postUrl(URL url) throws IOException {
        return unavailable(url);
    }

    public DortarixHttpResponse postUrl(URL url, Map<String, String> params) throws IOException {
        return unavailable(url);
    }

    public DortarixHttpResponse postForm(URL url, Map<String, String> params) throws IOException {
        return unavailable(url);
    }

    private DortarixHttpResponse unavailable(URL url) {
        return new DortarixHttpResponse(503, "{\"status\":\"UNAVAILABLE\",\"url\":\"" + url + "\"}",
                Collections.<String, List<String>>emptyMap());
    }
}
