// Stand-in for the in.dortarix payment SDK's DortarixSafeBrowser (in.dortarix.juspaysafe): the
// URL patterns at which the checkout browser stops.
package in.dortarix.juspaysafe;

public class DortarixSafeBrowser {
    private static String[] endUrls;

    public static void setEndUrls(String[] endUrls) {
        DortarixSafeBrowser.endUrls = endUrls;
    }
}
