/*
 * Handles a reply to a show report. On success it decrypts the body with the shared triple-DES
 * key, parses it, and hands the JSON and the holder's Long to a new StatusResponse. Failures are
 * caught and dropped, and no listener is told.
 */
package pl.mivelor.interstitial;

/**
 * Obsługa odpowiedzi, w której wynikiem jest identyfikator {@link Long}.
 * 
 */
public final class ShowResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private ResponseHolder response;

    public ShowResponseHandler(ResponseHolder response) {
        this.response = response;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
            response.parse(content);
            // A null response passes the cast; a response that is not a Long throws and is dropped
            // by the catch.
            new StatusResponse(response.json, (Long) response.getResponse());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
        } catch (Exception e) {
            content = "";
        }
    }

}
