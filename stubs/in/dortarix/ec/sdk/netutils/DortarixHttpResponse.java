// Stand-in for the in.dortarix payment SDK's DortarixHttpResponse (in.dortarix.ec.sdk.netutils):
// status code, body and headers of one gateway response.
package in.dortarix.ec.sdk.netutils;

import java.util.List;
import java.util.Map;

public class DortarixHttpResponse {
    public final int responseCode;
    public final String responsePayload;
    public final Map<String, List<String>> headers;

    public DortarixHttpResponse(int responseCode, String responsePayload, Map<String, List<String>> headers) {
        this.responseCode = responseCode;
        this.responsePayload = responsePayload;
        this.headers = headers;
    }
}
