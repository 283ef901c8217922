/*
 * Receives downloaded image bytes and decodes them into the DvInterstitial stored in the response
 * holder. It then asks the interstitial to show that ad. Any exception while decoding or showing
 * is reported to the listener as a server error.
 */
package pl.mivelor.interstitial;

import android.graphics.BitmapFactory;

/**
 * Obsługa odpowiedzi z obrazem ({@link DvInterstitial}).
 * 
 */
public final class ImageResponseHandler extends com.loopj.android.http.BinaryHttpResponseHandler {

    private MivelorInterstitial interstitial;
    private ResponseHolder response;

    public ImageResponseHandler(ResponseHolder response, MivelorInterstitial interstitial) {
        this.response = response;
        this.interstitial = interstitial;
    }

    @Override
    public void onSuccess(byte[] responseBody) {
        try {
            DvInterstitial dvInterstitial = (DvInterstitial) response.getResponse();
            // decodeByteArray returns null for bytes it cannot decode; the getWidth call below
            // then throws and the catch reports a failure.
            dvInterstitial.interstitialImage = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
            new StringBuilder("I w: ").append(dvInterstitial.interstitialImage.getWidth()).append(" I h: ")
                    .append(dvInterstitial.interstitialImage.getHeight());
            // Showing happens inside the try, so an exception while displaying is also reported as
            // a load failure.
            interstitial.showDvInterstitial(dvInterstitial);
        } catch (Exception e) {
            if (interstitial.getListener() != null) {
                interstitial.getListener().failToLoadInterstitial("Server Error");
            }
        }
        super.onSuccess(responseBody);
    }

    @Override
    public void onFailure(Throwable error, byte[] bytes) {
        super.onFailure(error, bytes);
    }

}
