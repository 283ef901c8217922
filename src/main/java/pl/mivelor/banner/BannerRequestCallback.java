package pl.mivelor.banner;

/**
 * @file BannerRequestCallback
 * @brief This class is called after success received response after request banner.
 */
public final class BannerRequestCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    private JsonHolder holder;
    private BannerView banner;

    /**
     * constructor init class attributes.
     * @param holder basic object holder data.
     * @param view Main BannerView.
     */
    public BannerRequestCallback(JsonHolder holder, BannerView view) {
        this.holder = holder;
        this.banner = view;
    }

    /**
     * Deserializing and decrypt response banner
     * @param statusCode of Http response
     * @param content decrypt message with banner data
     */
    @Override
    public final void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            String data = new TripleDesCipher(BannerView.cipherKey).decrypt(content);
            this.holder.parseJson(data);

            new BannerResponse(this.holder.json, this.banner);

        } catch (Exception e) {
            this.banner.isLoading = false;

            if (this.banner.delegate != null)
                this.banner.delegate.failToLoadBanner(this.banner.errorMessage);
        }
        this.banner.scheduleRefresh();
    }

    /**
     * Deserializing and decrypt response after error
     * @param error object with Callback status.
     * @param content Error response banner
     */
    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        this.banner.isLoading = false;

        String responseContent = "";
        try {
            responseContent = new TripleDesCipher(BannerView.cipherKey)
                    .decrypt(content);
        } catch (Exception e2) {
        }

        if (this.banner.delegate != null)
            this.banner.delegate.failToLoadBanner(this.banner.errorMessage);

        this.banner.scheduleRefresh();
    }

}
