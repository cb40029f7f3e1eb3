// Stand-in for the in.dortarix payment SDK's BrowserCallback (in.dortarix.juspaysafe): how the
// checkout browser reports that it reached an end URL or that the transaction was aborted.
package in.dortarix.juspaysafe;

import android.webkit.WebView;

import org.json.JSONObject;

public interface BrowserCallback {
    void endUrlReached(WebView view, JSONObject response);

    void onTransactionAborted(JSONObject response);
}
