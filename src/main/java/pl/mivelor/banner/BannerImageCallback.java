/*
 * Receives the downloaded banner image and decodes it into a Bitmap on the BannerData held by the
 * holder. It then shows the banner and resets lastClickedId to -1. Both success and failure clear
 * banner.isLoading and schedule the next refresh. On any error the delegate, if set, gets
 * failToLoadBanner.
 */
package pl.mivelor.banner;

import android.graphics.BitmapFactory;

/**
 * @file BannerImageCallback
 * @brief Call this class after success received images. Transformations binary
 *        data into an object of Bitmap and shows it in the BannerView
 *
 *
 */
public final class BannerImageCallback extends com.loopj.android.http.BinaryHttpResponseHandler {

    private JsonHolder holder;
    private BannerView banner;

    public BannerImageCallback(JsonHolder holder, BannerView view) {
        this.holder = holder;
        this.banner = view;
    }

    @Override
    public final void onSuccess(byte[] bytes) {

        try {
            BannerData data = (BannerData) holder.getData();
            // decodeByteArray returns null for bytes it cannot decode; the getWidth call below
            // then throws, and the catch reports the failure.
            data.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            new StringBuilder("I w: ").append(data.bitmap.getWidth()).append(" I h: ").append(data.bitmap.getHeight());

            this.banner.displayBanner(data);
            // -1 lets the click listener's id comparison treat the next click on the new banner as
            // new, so it is reported.
            this.banner.lastClickedId = -1;

        } catch (Exception e) {

            if (this.banner.delegate != null)
                this.banner.delegate.failToLoadBanner(this.banner.errorMessage);

        }

        // Reached after both the displayed and the caught case, so loading never stays stuck on.
        this.banner.isLoading = false;
        this.banner.scheduleRefresh();
        super.onSuccess(bytes);
    }

    @Override
    public final void onFailure(Throwable error, byte[] content) {
        super.onFailure(error, content);

        this.banner.isLoading = false;
        this.banner.scheduleRefresh();

        if (this.banner.delegate != null)
            this.banner.delegate.failToLoadBanner(this.banner.errorMessage);
    }

}
