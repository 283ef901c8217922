/*
 * Reads the status field of a server reply and compares it with OK, building text from the request
 * id; JSON errors are ignored.
 */
package pl.mivelor.interstitial;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusResponse {
	
	public StatusResponse(JSONObject json , long requestId) {
		try{
		String status = json.getString("status");
        if( status.equals("OK")){
        	StringBuilder sb = new StringBuilder("OK: ").append(requestId);
        }
		}catch(JSONException e){
			
		}
		 
	 }

}
