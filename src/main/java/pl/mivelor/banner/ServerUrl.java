package pl.mivelor.banner;

public final class ServerUrl {
	public static a.a.a.a.a.a_2 analytics = new a.a.a.a.a.a_2();

    public static String buildUrl(String key) {
        StringBuilder sb = new StringBuilder("URL: ").append(BannerView.MAIN_URL).append(key);
        return BannerView.MAIN_URL + key;
    }
}
