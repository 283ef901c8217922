package pl.mivelor.banner;

/**
 * @file ActionTypes
 * @brief List of Actions available in app
 * 
 */

public final class ActionTypes {

	/**
	 * Go to web site From Banner
	 */
	public static String WEB_ACTION = "CLICK2WEB";

	/**
	 * Go to web market From Banner
	 */
	public static String MARKET_ACTION = "CLICK2MARKET";

	/**
	 * Sending SMS From Banner
	 */
	public static String SMS_ACTION = "CLICK2SMS";

	/**
	 * Launch app From Banner
	 */
	public static String APP_ACTION = "CLICK2APP";

	/**
	 * Call to number from Banner
	 */
	public static String CALL_ACTION = "CLICK2CALL";

}
