/*
 * Turns a JSON array of banner actions into one action type and a parameter table, then builds an
 * Android Intent from them on click. parseActions reads each element, picks the params needed for
 * its type and stores them in the shared fields. createIntent then maps the stored type to a web
 * view, market view, SMS compose, app launch or dialer intent. It returns null when the data is
 * missing or unusable.
 */
package pl.mivelor.banner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @file BannerAction
 * @brief Banner click action parsed from JSON and turned into an Intent
 * 
 */
public final class BannerAction {

	private static String logTag = "DvinterstisialAction";

	/**
	 * A null value means there is no usable action, and createIntent returns null for it.
	 */
	private String actionType;
	private Hashtable<String, String> params;
	private BannerView banner;

	private String webUrlKey = "webUrl";
	/**
	 * Holds the same key text as webUrlKey, so web and market URLs are read from the same JSON
	 * field.
	 */
	private String marketUrlKey = "webUrl";
	private String appPackageKey = "application_intenet";
	private String smsNumberKey = "sms_number";
	private String smsMessageKey = "sms_message";
	private String callNumberKey = "call_number";

	private BannerAction(String actionType, Hashtable<String, String> params) {
		this.actionType = actionType;
		this.params = params;

	}


	/**
	 * banner must be non-null, since parseActions reads the telephony service from its context.
	 */
	public BannerAction(JSONArray actions, BannerView banner) {
		this.banner = banner;
		parseActions(actions);
	}

	private void parseActions(JSONArray jArray) {
		int i = 0;
		TelephonyManager tm = (TelephonyManager) this.banner.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		// True only when the device has a phone radio and a ready SIM; SMS and CALL params are
		// stored only in that case.
		boolean isSimReady = (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && tm.getSimState() == TelephonyManager.SIM_STATE_READY);

		try {

			// Each pass overwrites actionType and replaces params, so after the loop the object
			// keeps the last element. For example, [WEB, CALL] with a ready SIM leaves CALL and
			// its call_number.
			for (i = 0; i < jArray.length(); i++) {
				
				params = new Hashtable<String, String>();
				JSONObject jsonObject;

				// Each array element is read as a string and parsed again as its own JSON object.
				jsonObject = new JSONObject(jArray.getString(i));
				actionType = jsonObject.getString("actionType");

				String type = "";

				// WEB ACTION
				if (actionType.equals(ActionTypes.WEB_ACTION)) {
					type = ActionTypes.WEB_ACTION;
				}
				// APP ACTION
				else if (actionType.equals(ActionTypes.APP_ACTION)) {
					type = ActionTypes.APP_ACTION;
				}
				// MARKET ACTION
				else if (actionType.equals(ActionTypes.MARKET_ACTION)) {
					type = ActionTypes.MARKET_ACTION;
				}
				// SMS ACTION
				else if (actionType.equals(ActionTypes.SMS_ACTION)) {
					type = ActionTypes.SMS_ACTION;
				}
				// CALL ACTION
				else if (actionType.equals(ActionTypes.CALL_ACTION)) {
					type = ActionTypes.CALL_ACTION;
				}

				JSONObject values = null;

				// A missing "values" object leaves values null, so no branch below adds params.
				try {
					values = jsonObject.getJSONObject("values");
				} catch (Exception e) {
				}

				// Reference comparison matches here because type is only ever assigned one of the
				// ActionTypes references or an empty literal.
				if (type == ActionTypes.WEB_ACTION && values != null) {

					params.put(webUrlKey, values.getString(webUrlKey));

					new BannerAction(type, params);
				}

				else if (type == ActionTypes.APP_ACTION && values != null) {

					String appPackageName = values.getString(appPackageKey);
					params.put(appPackageKey, appPackageName);

					// Every key of values is copied, including the package key, and each one later
					// becomes an intent extra.
					@SuppressWarnings("unchecked")
					Iterator<String> keys = values.keys();
					while (keys.hasNext()) {

						String key = keys.next();
						String data = values.getString(key);
						params.put(key, data);

					}

					new BannerAction(type, params);
				}

				else if (type == ActionTypes.MARKET_ACTION && values != null) {

					params.put(marketUrlKey, values.getString(marketUrlKey));

					new BannerAction(type, params);
				}

				else if (type == ActionTypes.SMS_ACTION && isSimReady && values != null) {

					params.put(smsNumberKey, values.getString(smsNumberKey));
					params.put(smsMessageKey, values.getString(smsMessageKey));

					new BannerAction(type, params);
				}

				else if (type == ActionTypes.CALL_ACTION && isSimReady && values != null) {

					params.put(callNumberKey, values.getString(callNumberKey));

					new BannerAction(type, params);
				}

			}

		} catch (Exception e) {
			// Any parse failure clears the type, so createIntent returns null.
			actionType = null;
		}

	}

	public final Intent createIntent() {
		Intent intent = null;

		TelephonyManager tm = (TelephonyManager) this.banner.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM is checked again at click time, so an SMS or CALL action yields null if the SIM
		// is no longer ready.
		boolean isSimReady = (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && tm.getSimState() == TelephonyManager.SIM_STATE_READY);

		if (actionType == null) {
			return null;
		} else if (actionType.equals(ActionTypes.WEB_ACTION)) {

			String webUrl = params.get(webUrlKey);

			Uri uri = Uri.parse(webUrl);
			if (uri == null) {

				return null;
			} else {

				intent = new Intent(Intent.ACTION_VIEW, uri);
			}
		} else if (actionType.equals(ActionTypes.SMS_ACTION)) {

			if (isSimReady) {

				String smsNumber = params.get(smsNumberKey);
				// The literal text "null", in any case, is replaced with a single space.
				if (smsNumber.toLowerCase().equals("null"))
					smsNumber = " ";

				String smsMessage = params.get(smsMessageKey);
				if (smsMessage.toLowerCase().equals("null"))
					smsMessage = " ";

				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsNumber));
				intent.putExtra("sms_body", smsMessage);

			} else {
				return null;
			}

		} else if (actionType.equals(ActionTypes.MARKET_ACTION)) {

			String marketUrl = params.get(marketUrlKey);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));

		} else if (actionType.equals(ActionTypes.APP_ACTION)) {

			String appPackageName = params.get(appPackageKey);
			// getLaunchIntentForPackage returns null when the package has no launchable activity,
			// and null is then returned here too.
			intent = this.banner.getContext().getPackageManager().getLaunchIntentForPackage(appPackageName);

			if (intent != null && isPackageInstalled(appPackageName)) {

				// Every stored param, the package name included, is added as a string extra.
				Enumeration<String> e = params.keys();
				while (e.hasMoreElements()) {

					String key = e.nextElement();
					String data = params.get(key);
					intent.putExtra(key, data);
				}

			} else {
				return null;
			}
		} else if (actionType.equals(ActionTypes.CALL_ACTION)) {

			if (isSimReady) {
				intent = new Intent();

				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + params.get(callNumberKey)));
			} else {
				return null;
			}

		} else {
			return null;
		}

		return intent;
	}

	/**
	 * Scans every installed application for an exact package-name match and returns false if none
	 * is found.
	 */
	private boolean isPackageInstalled(String packagename) {
		boolean found = true;

		PackageManager pm = this.banner.getContext().getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		found = false;
		for (int i = 0; i < packages.size(); i++) {

			if (packages.get(i).packageName.equals(packagename)) {
				found = true;
				break;
			}
		}

		return found;
	}

	
}
