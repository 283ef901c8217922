/*
 * Handles a reply that carries an integer result. It clears the loading flag, decrypts the body
 * with the shared triple-DES key, parses it as JSON and hands the JSON and the holder's integer to
 * a new InterstitialResponse. A network failure or any exception along the way ends in
 * failToLoadInterstitial with the interstitial's fail message.
 */
package pl.mivelor.interstitial;

/**
 * Obsługa odpowiedzi, w której wynikiem jest {@link Integer}.
 *
 */
public final class IntResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private MivelorInterstitial interstitial;

    private ResponseHolder response;

    public IntResponseHandler(ResponseHolder response, MivelorInterstitial interstitial) {
        this.response = response;
        this.interstitial = interstitial;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        // Reset before decoding, so the flag is cleared whatever happens below.
        interstitial.loading = false;
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
            response.parse(content);
            // Unboxing throws if the holder's response is null or not an Integer; the catch then
            // reports a load failure.
            int responseCode = (Integer) response.getResponse();
            new InterstitialResponse(response.json, interstitial, responseCode);
        } catch (Exception e) {
            if (interstitial.getListener() != null) {
                interstitial.getListener().failToLoadInterstitial(interstitial.failMessage);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // Cleared on the failure path too, before the listener is told.
        interstitial.loading = false;
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
        } catch (Exception e) {
            content = "";
        }
        if (interstitial.getListener() != null) {
            interstitial.getListener().failToLoadInterstitial(interstitial.failMessage);
        }
    }

}
