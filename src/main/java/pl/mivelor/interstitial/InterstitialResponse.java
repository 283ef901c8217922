/*
 * Parses an interstitial server reply for a given slot. On status OK it decodes the optional frame
 * and close images from base64, reads the optional URL, notification id and client id, and
 * requires an actions array. It then hands a new DvInterstitial to loadInterstitial when a URL is
 * present. A non-OK status goes to the delegate as the failure reason; any exception reports the
 * interstitial's failMessage instead.
 */
package pl.mivelor.interstitial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialResponse {
    private static String okValue = "OK";
    /**
     * Stays ERROR if the status key is missing.
     */
    private String status = "ERROR";

    public InterstitialResponse(JSONObject json, MivelorInterstitial mivelorInterstitial, int slot) {
        long notificationId;
        String interstitialUrl;
        Bitmap frameImage;
        Bitmap closeIcon;
        try {
            status = json.getString(JsonKeys.statusKey);
            if (status.equals(okValue)) {
                frameImage = null;

                // The frame image is optional, and any error, including bad base64, is swallowed.
                try {
                frameImage = decodeBase64Bitmap(json.getString(JsonKeys.frameImageKey));
                } catch (Exception e) {}

                closeIcon = null;
                    try {
                        // Only JSONException is caught here, so a decoding error, or a null bitmap
                        // reaching getWidth, goes to the outer catch and reports failure.
                        closeIcon = decodeBase64Bitmap(json.getString(JsonKeys.closeImageKey));
                        new StringBuilder("cl w: ").append(closeIcon.getWidth()).append(" cl h: ").append(closeIcon.getHeight());
                    } catch (JSONException e) {}

                interstitialUrl = null;
                    try {
                        interstitialUrl = json.getString("interstitialUrl");
                } catch (JSONException e) {}

                notificationId = -1;
                    try {
                        // A non-numeric id throws NumberFormatException, which reaches the outer
                        // catch.
                        notificationId = Long.parseLong(json.getString(JsonKeys.notificationIdKey));
                } catch (JSONException e) {}


                try {
                    // Stored on the shared interstitial instance, not on the new DvInterstitial.
                    mivelorInterstitial.clientId = Long.parseLong((json.getString(JsonKeys.clientIdKey)));
                } catch (JSONException e) {}

                // Required: a missing actions array fails the whole response.
                JSONArray actionMap = json.getJSONArray("actions");

                InterstitialAction action = new InterstitialAction(actionMap);
                // Only the action's nextAction is kept, and the interstitial image starts null.
                DvInterstitial interstitial = new DvInterstitial(closeIcon, frameImage, action.nextAction, notificationId, slot);
                // Without a URL nothing is loaded and the delegate is not told.
                if (interstitialUrl != null) {

                	interstitial.url = interstitialUrl;
                    MivelorInterstitial.loadInterstitial(interstitial);
                }
            } else {
                if (mivelorInterstitial.getDelegate() != null) {
                    mivelorInterstitial.getDelegate().failToLoadInterstitial(status);
                }
            }
        } catch (Exception e) {
            if (mivelorInterstitial.getDelegate() != null) {
                mivelorInterstitial.getDelegate().failToLoadInterstitial(mivelorInterstitial.failMessage);
            }
        }
    }

    /**
     * Same decoding as the activity's helper: base64 to an ARGB_8888 bitmap without dithering, or
     * null when the bytes are not an image.
     */
    private static Bitmap decodeBase64Bitmap(String imageAsBase64) {
        try {
            byte[] decodedString = Base64.decode(
                    imageAsBase64.getBytes("UTF-8"), Base64.DEFAULT);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inDither = false;
            return BitmapFactory.decodeByteArray(decodedString,
                    0, decodedString.length, opts);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
