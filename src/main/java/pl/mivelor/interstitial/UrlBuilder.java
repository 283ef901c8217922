package pl.mivelor.interstitial;

/**
 * Buduje URL konkretnych wywołań i przechowuje klienta HTTP.
 * 
 */
public final class UrlBuilder {

    public static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();

    public static String buildUrl(String url) {
        return MivelorInterstitial.MAIN_URL + url;
    }

}
