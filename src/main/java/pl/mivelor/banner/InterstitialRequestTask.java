/*
 * Runnable that removes the banner's overlay view, if one is set, and then starts a banner
 * request. The request goes out only when none is loading, a device id provider exists and
 * BannerView.applicationId has a value other than -1.
 */
package pl.mivelor.banner;

import org.json.JSONObject;

/**
 * @file InterstitialRequestTask
 * @brief InterstitialRequest is handler for BannerView
 * 
 */
final class InterstitialRequestTask implements Runnable {

	private BannerView bannerView;

	InterstitialRequestTask(BannerView adView) {
		this.bannerView = adView;
	}

	public final void run() {
		
		JSONObject object;
		if (this.bannerView.overlayView != null)
			this.bannerView.removeView(this.bannerView.overlayView);


		if (!this.bannerView.isLoading && this.bannerView.deviceIdProvider != null && BannerView.applicationId != -1L) {
			// Set before sending so a second run skips; the response callbacks clear it.
			this.bannerView.isLoading = true;
			object = this.bannerView.buildRequest(BannerView.applicationId, this.bannerView.bannerSize, this.bannerView.bannerType);
			// adUnitId serves as the endpoint path that ServerUrl.buildUrl turns into the request
			// URL.
			BannerRequest request = new BannerRequest(object, BannerResponseType.RESPONSE_BANNER_DTO, this.bannerView.adUnitId);
			new BannerRequestSender(request, this.bannerView);
		}

	}

}
