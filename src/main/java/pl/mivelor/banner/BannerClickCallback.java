/*
 * Handles the server's reply to a banner-click report. The body is decrypted with
 * BannerView.cipherKey and parsed into the holder. The JSON and the holder's data, which must be a
 * Long id, go to BannerRequestSender's status constructor. Failures are swallowed on both paths.
 */
package pl.mivelor.banner;

/**
 * @file BannerClickCallback
 * @brief Call this class after success received response after click on banner
 */
public final class BannerClickCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    private JsonHolder holder;

    public BannerClickCallback(JsonHolder holder) {

        this.holder = holder;
    }

    @Override
    public final void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        try {
            String data = new TripleDesCipher(BannerView.cipherKey).decrypt(content);
            this.holder.parseJson(data);

            // The cast needs the holder data to be a Long; BannerRequestSender copies it from the
            // request payload.
            new BannerRequestSender(holder.json, (Long) this.holder.getData());
        } catch (Exception e1) {
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        String responseContent = "";
        try {
            responseContent = new TripleDesCipher(BannerView.cipherKey)
                    .decrypt(content);
        } catch (Exception e2) {
        }

    }

}
