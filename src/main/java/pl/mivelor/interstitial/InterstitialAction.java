/*
 * Turns a JSON array of click actions into an Intent to run. The public constructor walks the
 * array and leaves the last action it could parse in nextAction. That action is a private instance
 * holding an action type and a string table of values. createIntent reads that type and table and
 * builds a view, SMS, dial or app-launch intent, returning null when the action cannot be
 * performed. SMS and call actions need a phone radio and a ready SIM both at parse time and when
 * the intent is built. The context comes from the MivelorInterstitial singleton.
 */
package pl.mivelor.interstitial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InterstitialAction implements Serializable {
	private static String logTag = "DvinterstisialAction";
	/**
	 * Both keys hold the same string, so web and market actions read the same "webUrl" field.
	 */
	private String webUrlKey = "webUrl";
	private String browserUrlKey = "webUrl";
	private String applicationKey = "application_intenet";
	private String smsNumberKey = "sms_number";
	private String smsMessageKey = "sms_message";
	private String callNumberKey = "call_number";
	/**
	 * Result of parsing: the last recognised action in the array, or null if none parsed.
	 */
	InterstitialAction nextAction = null;
	/**
	 * Reassigned to a fresh table for each array element; the action built from that element keeps
	 * a reference to the same table.
	 */
	private Hashtable<String, String> values;
	private String actionType;

	/**
	 * Builds one executable action; the table is stored by reference.
	 */
	private InterstitialAction( String actionType, Hashtable<String, String> values ) {
		this.actionType = actionType;
		this.values = values;
	}

	/**
	 * The return value of parseActions is discarded; callers read the outcome from nextAction.
	 */
	public InterstitialAction( JSONArray actions ) {
		parseActions( actions );
	}

	private InterstitialAction parseActions( JSONArray actions ) {
		TelephonyManager telephonyManager = (TelephonyManager) MivelorInterstitial.getInstance().getContext().getSystemService( Context.TELEPHONY_SERVICE );
		boolean simready = false;

		// A device with no phone radio counts as having no ready SIM, so SMS and call elements are
		// skipped during parsing.
		if ( telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ) {
			int simState = telephonyManager.getSimState();
			simready = simState == TelephonyManager.SIM_STATE_READY;
		}

		try {
			// Each element that parses overwrites nextAction. For [web, call] with a ready SIM,
			// the call wins; without a phone radio, the web action remains.
			for ( int i = 0; i < actions.length(); ++i ) {
				values = new Hashtable<String, String>();

				// Parsing object itself
				JSONObject actionObject = new JSONObject( actions.getString( i ) );
				// A missing actionType throws and ends the whole loop through the outer catch.
				String actionType = actionObject.getString( "actionType" );
				String parsedActionType = null;

				// Unknown types leave parsedActionType null, so no branch below matches and the
				// element is ignored.
				if ( actionType.equals( ClickType.CLICK_WEB ) ) {
					parsedActionType = ClickType.CLICK_WEB;
				} else if ( actionType.equals( ClickType.CLICK_APP ) ) {
					parsedActionType = ClickType.CLICK_APP;
				} else if ( actionType.equals( ClickType.CLICK_MARKET ) ) {
					parsedActionType = ClickType.CLICK_MARKET;
				} else if ( actionType.equals( ClickType.CLICK_SMS ) ) {
					parsedActionType = ClickType.CLICK_SMS;
				} else if ( actionType.equals( ClickType.CLICK_CALL ) ) {
					parsedActionType = ClickType.CLICK_CALL;
				}


				// Parsing values
				JSONObject values = null;
				// A missing or non-object "values" entry is swallowed, leaving values null so the
				// element is skipped.
				try {
					values = actionObject.getJSONObject( "values" );
				} catch ( Exception e ) {
				}

				// The == comparisons hold because parsedActionType is assigned the ClickType
				// constant itself, not the parsed string.
				if ( parsedActionType == ClickType.CLICK_WEB && values != null ) {
					this.values.put( webUrlKey, values.getString( webUrlKey ) );
					this.nextAction = new InterstitialAction( parsedActionType, this.values );
				} else if ( parsedActionType == ClickType.CLICK_APP && values != null ) {
					// The application key is required. Every key in the JSON values, the package
					// name included, is then copied as a string, with later keys overwriting
					// earlier ones.
					String packageName = values.getString( applicationKey );
					this.values.put( applicationKey, packageName );
					Iterator<String> keyIter = values.keys();
					while ( keyIter.hasNext() ) {
						String key = keyIter.next();
						String value = values.getString( key );
						this.values.put( key, value );
					}
					this.nextAction = new InterstitialAction( parsedActionType, this.values );
				} else if ( parsedActionType == ClickType.CLICK_MARKET && values != null ) {
					this.values.put( browserUrlKey, values.getString( browserUrlKey ) );
					this.nextAction = new InterstitialAction( parsedActionType, this.values );
				} else if ( parsedActionType == ClickType.CLICK_SMS && simready && values != null ) {
					this.values.put( smsNumberKey, values.getString( smsNumberKey ) );
				  this.values.put( smsMessageKey, values.getString( smsMessageKey ) );
					this.nextAction = new InterstitialAction( parsedActionType, this.values );
				} else if ( parsedActionType == ClickType.CLICK_CALL && simready && values != null ) {
					this.values.put( callNumberKey, values.getString( callNumberKey ) );
					this.nextAction = new InterstitialAction( parsedActionType, this.values );
				}
			}
		} catch ( Exception e2 ) {
			// parsing stops at the first malformed action
		}
		return nextAction;
	}

	/*
	* Creates the intent that performs this action, or null if it cannot be performed
	*/

	public final Intent createIntent() {
		Intent intent = null;
		// SIM readiness is checked again because it may have changed since parsing.
		TelephonyManager telephonyManager = (TelephonyManager) MivelorInterstitial.getInstance().getContext().getSystemService( Context.TELEPHONY_SERVICE );
		boolean isSimReady = false;
		if ( telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ) {
			int simState = telephonyManager.getSimState();
			isSimReady = simState == TelephonyManager.SIM_STATE_READY;
		}

		if ( this.actionType.equals( ClickType.CLICK_WEB ) ) {
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse( this.values.get( this.webUrlKey ) ) );
		} else if ( this.actionType.equals( ClickType.CLICK_SMS ) && isSimReady ) {
			String number = this.values.get( this.smsNumberKey );
			// The text "null" in any case, such as a JSON null read through getString, becomes a
			// single space before building the smsto: URI.
			if ( number.toLowerCase().equals( "null" ) ) {
				number = " ";
			}
			String message = this.values.get( this.smsMessageKey );
			if ( message.toLowerCase().equals( "null" ) ) {
				message = " ";
			}
			intent = new Intent( Intent.ACTION_SENDTO, Uri.parse( "smsto:" + number ) );
			intent.putExtra( "sms_body", message );
		} else if ( this.actionType.equals( ClickType.CLICK_MARKET ) ) {
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse( this.values.get( this.browserUrlKey ) ) );
		} else if ( this.actionType.equals( ClickType.CLICK_APP ) ) {
			String packageName = this.values.get( this.applicationKey );

			// getLaunchIntentForPackage yields null when the package has no launchable entry.
			intent = MivelorInterstitial.getInstance().getContext().getPackageManager().getLaunchIntentForPackage( packageName );

			// When the package is installed and has a launcher activity, every stored value, the
			// package name included, is added as a string extra; otherwise the result is null.
			if ( intent != null && isPackageInstalled( packageName ) ) {
				Enumeration<String> enumeration = this.values.keys();
				while ( enumeration.hasMoreElements() ) {
					String key = enumeration.nextElement();
					intent.putExtra( key, this.values.get( key ) );
				}
				return intent;
			}
			intent = null;

		} else if ( this.actionType.equals( ClickType.CLICK_CALL ) && isSimReady ) {
			intent = new Intent();
			intent.setAction( Intent.ACTION_DIAL );
			intent.setData( Uri.parse( "tel:" + this.values.get( this.callNumberKey ) ) );
		} else {
		}
		// Null for unrecognised types, and for SMS or call actions when no SIM is ready.
		return intent;
	}

	/**
	 * Scans every installed application and compares package names exactly; the cost grows with
	 * the number installed.
	 */
	private static boolean isPackageInstalled( String pkgName ) {
		List<ApplicationInfo> installedPackages = MivelorInterstitial.getInstance().getContext().getPackageManager().getInstalledApplications( PackageManager.GET_META_DATA );
		for ( int i = 0; i < installedPackages.size(); i++ ) {
			ApplicationInfo info = installedPackages.get( i );
			if ( info.packageName.equals( pkgName ) ) {
				return true;
			}
		}
		return false;
	}
}
