/*
 * Reads the status of a JSON server reply and, only when it equals "OK", hands the whole object to
 * the interstitial.
 */
package pl.mivelor.interstitial;

import org.json.JSONObject;

public final class ResponseParser {
	private static String okStatus = "OK";
	/**
	 * Defaults to "ERROR", so a reply without a status reports that string to the listener.
	 */
	private String status = "ERROR";

	public ResponseParser( JSONObject json, MivelorInterstitial interstitialInstance ) {
		try {
			this.status = json.getString( JsonKeys.statusKey );
			if( this.status.equals( okStatus ) ) {
				interstitialInstance.handleResponse( json );
			}
		} catch ( Exception e ) {
			// Any exception reports a load failure with the status read so far. This includes one
			// thrown inside handleResponse, which reports "OK".
			if ( interstitialInstance.getListener() != null ) {
				interstitialInstance.getListener().failToLoadInterstitial( this.status );
			}
		}
	}
}
