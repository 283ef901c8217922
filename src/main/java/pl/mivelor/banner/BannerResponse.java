/*
 * Parses a banner server reply. When the status is OK, it reads an optional image URL, banner
 * type, refresh time, notification id and client id, plus a required actions array. From these it
 * builds the banner data and starts an image request through the banner view. Otherwise, or on any
 * failure, it reports to the view's delegate if one is set.
 */
package pl.mivelor.banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.mivelor.interstitial.JsonKeys;

public final class BannerResponse {
    private static String okValue = "OK";
    /**
     * Stays at the ERROR default when the status key is missing, because getString throws before
     * the assignment.
     */
    private String status = "ERROR";


    public BannerResponse(JSONObject json, BannerView bannerView) {

    	try {

    		status = json.getString(JsonKeys.statusKey);
    		if (status.equals(okValue)) {


    			String bannerUrl = null;
    			// Each optional field is read in its own try, so a missing key leaves it null
    			// without stopping the parse.
    			try {
    				bannerUrl = json.getString("bannerUrl");
                } catch (JSONException e) {}
    			String bannerType = null;
    			 try {
                     bannerType = json.getString("bannerType");
                 } catch (JSONException e) {}
    			 String refreshTime = null;
    			 try {
    				 refreshTime = json.getString("refreshTime");
                 } catch (JSONException e) {}

    			long notificationId = -1;
                try {
                    // A present but non-numeric id throws NumberFormatException, which is not a
                    // JSONException, so it reaches the outer catch and reports failure.
                    notificationId = Long.parseLong(json.getString(JsonKeys.notificationIdKey));
                } catch (JSONException e) {}
                try {
                    bannerView.clientId = Long.parseLong(json.getString(JsonKeys.clientIdKey));
                } catch (JSONException e) {}

                // Unlike the fields above, a missing actions array throws and ends in the outer
                // failure report.
                JSONArray actionMap = json.getJSONArray("actions");

                BannerAction bannerAction = new BannerAction(actionMap,  bannerView);
                BannerData bannerData = new BannerData( bannerAction, notificationId);
                // With no bannerUrl nothing is requested and the delegate gets no call.
                if ( bannerUrl != null) {

                	bannerData.label =  bannerUrl;
                	BannerRequest request = new BannerRequest(null,
        					BannerResponseType.RESPONSE_BANNER_IMAGE_DTO, bannerData.label);

        		   request.setPayload(bannerData);

        	     	 new BannerRequestSender(request, bannerView);
                }
            }
    		else{
    				if (bannerView.delegate != null) {
    					bannerView.delegate.failToLoadBanner(status);
        	   }
    		 }
    	}catch (Exception e) {
    		// Any parse or request failure reports the view's own error message rather than the
    		// server status.
    		if (bannerView.delegate != null) {
    			bannerView.delegate.failToLoadBanner(bannerView.errorMessage);
    		}
    	}
    }
}
