/*
 * Key names for the server JSON, held in public static fields that the parsers, activity and
 * request builders read. Two of the fields hold the stats values for notified and clicked events
 * rather than key names.
 */
package pl.mivelor.interstitial;

public final class JsonKeys {

    public static String avDeviceIdKey = "avDeviceId";
    public static String tagApplicationIdKey = "tagApplicationId";
    public static String serviceApplicationIdKey = "serviceApplicationId";
    /**
     * The response parsers read the notification id as a string and parse it to a long.
     */
    public static String notificationIdKey = "notificationId";
    public static String createDateKey = "createDate";
    public static String actionTypeKey = "actionType";
    public static String requestIdKey = "requestId";
   public static String statsClickedKey = "STATS_CLICKED";
    public static String statsNotifiedKey = "STATS_NOTIFIED";
    public static String testModeKey = "testMode";
    public static String frameImageKey = "frameImage";
    public static String closeImageKey = "closeImage";
    public static String interstitialImageKey = "interstitialImage";
    public static String statusKey = "status";
    /**
     * Read as a string by the response parsers but with getLong in the apps wall activity.
     */
    public static String clientIdKey = "clientId";
    public static String bannerSizeKey = "bannerSize";
    public static String interstitialsKey = "interstitials";
    public static String downloadImageKey = "downloadImage";
    /**
     * Colour keys that the apps wall header reads as long values.
     */
    public static String upColorKey = "up_color";
    public static String downColorKey = "down_color";
}
