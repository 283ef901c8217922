/*
 * Handles the reply to a banner-shown report. The body is decrypted with BannerView.cipherKey and
 * parsed into the holder. The JSON and the holder data, cast to Long, go to RequestSender. Errors
 * on either path are swallowed.
 */
package pl.mivelor.banner;

import pl.mivelor.interstitial.RequestSender;

/**
 * @file InterstitialRequestCallback
 * @brief Interstitial' callback handler
 * 
 */
public final class InterstitialRequestCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	private JsonHolder holder;

	public InterstitialRequestCallback(JsonHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);

		try {
			String data = new TripleDesCipher(BannerView.cipherKey).decrypt(content);
			this.holder.parseJson(data);
			new RequestSender(holder.json, (Long) this.holder.getData());
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);

		String responseContent = "";
		try {
			responseContent = new TripleDesCipher(BannerView.cipherKey).decrypt(content);
		} catch (Exception e2) {
		}

	}
}
