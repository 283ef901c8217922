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

		new StringBuilder("Send Request Interstisial: ").append(this.bannerView.isLoading).append(" isShown: ").append(this.bannerView.isShown());

		if (!this.bannerView.isLoading && this.bannerView.deviceIdProvider != null && BannerView.applicationId != -1L) {
			this.bannerView.isLoading = true;
			BannerView view = this.bannerView;
			DeviceIdProvider deviceIdProvider = this.bannerView.deviceIdProvider;
			object = view.buildRequest(BannerView.applicationId, this.bannerView.bannerSize, this.bannerView.bannerType);
			BannerRequest request = new BannerRequest(object, BannerResponseType.RESPONSE_BANNER_DTO, this.bannerView.adUnitId);
			new BannerRequestSender(request, this.bannerView);
		}

	}

}
