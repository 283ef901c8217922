/*
 * Shares one async HTTP client and appends a key to the banner view's base URL.
 */
package pl.mivelor.banner;

public final class ServerUrl {
	public static com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();

    public static String buildUrl(String key) {
        return BannerView.MAIN_URL + key;
    }
}
