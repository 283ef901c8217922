/*
 * Holds five public static string constants that name the kinds of click action.
 */
package pl.mivelor.interstitial;

public final class ClickType {

    public static String CLICK_WEB = "CLICK2WEB";
    public static String CLICK_MARKET = "CLICK2MARKET";
    public static String CLICK_SMS = "CLICK2SMS";
    public static String CLICK_APP = "CLICK2APP";
    public static String CLICK_CALL = "CLICK2CALL";

}
