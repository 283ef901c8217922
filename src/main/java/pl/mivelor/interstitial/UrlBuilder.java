package pl.mivelor.interstitial;

/**
 * Buduje URL konkretnych wywołań i przechowuje klienta HTTP.
 * 
 */
public final class UrlBuilder {

    public static a.a.a.a.a.a_2 sender = new a.a.a.a.a.a_2();

    public static String buildUrl(String url) {
        new StringBuilder("URL: ").append(MivelorInterstitial.MAIN_URL).append(url);
        return MivelorInterstitial.MAIN_URL + url;
    }

}
