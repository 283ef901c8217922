/*
 * Encrypts a request's JSON with BannerView.cipherKey and sets the user agent and libVersion
 * header on the shared ServerUrl.httpClient. It then sends the request with the callback that
 * matches its type. Banner, click and shown types are POSTed as text/plain and need an encrypted
 * body. The image type is a plain GET and needs none. Any exception is swallowed, so nothing is
 * sent when setup fails.
 */
package pl.mivelor.banner;

import android.annotation.SuppressLint;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file BannerRequestSender
 * @brief Http request handler for Banner
 * 
 */
@SuppressLint("NewApi")
public final class BannerRequestSender {

	public BannerRequestSender(BannerRequest request, BannerView view) {

		try {

			StringEntity encryptedData = null;

			// With no JSON, no body is built, and only the image type is still sent.
			if (request.getJson() != null) {
				String plainTextData = request.getJson().toString();
				String data = new TripleDesCipher(BannerView.cipherKey).encrypt(plainTextData);

				encryptedData = new StringEntity(data);
			}

			ServerUrl.httpClient.setUserAgent(BannerView.userAgent());
			// Headers are set on the shared client each time, so they apply to every request it
			// sends afterwards.
			ServerUrl.httpClient.addHeader("libVersion", "" + BannerView.libVersion);

			if (request.getType() == BannerResponseType.RESPONSE_BANNER_DTO && encryptedData != null) {

				if (request.getType() == BannerResponseType.RESPONSE_BANNER_DTO) {
					JsonHolder holder = new JsonHolder();
					BannerRequestCallback rp = new BannerRequestCallback(holder, view);
					// The BannerRequestCallback decrypts the reply and builds the BannerResponse
					// from it.
					ServerUrl.httpClient.post(view.getContext(), ServerUrl.buildUrl(request.getEndpoint()), encryptedData, "text/plain", rp);
				}
			} else if (request.getType() == BannerResponseType.RESPONSE_CLICKED_DTO && encryptedData != null) {

				if (request.getType() == BannerResponseType.RESPONSE_CLICKED_DTO) {
					JsonHolder holder = new JsonHolder();
					// The payload travels through the holder so the callback can read the id back.
					holder.setData(request.getPayload());
					BannerClickCallback rp = new BannerClickCallback(holder);

					ServerUrl.httpClient.post(view.getContext(), ServerUrl.buildUrl(request.getEndpoint()), encryptedData, "text/plain", rp);
				}
			} else if (request.getType() == BannerResponseType.RESPONSE_SHOWED_DTO && encryptedData != null) {

				if (request.getType() == BannerResponseType.RESPONSE_SHOWED_DTO) {

					JsonHolder holder = new JsonHolder();
					holder.setData(request.getPayload());

					InterstitialRequestCallback rp = new InterstitialRequestCallback(holder);
					ServerUrl.httpClient.post(view.getContext(), ServerUrl.buildUrl(request.getEndpoint()), encryptedData, "text/plain", rp);
				}
			} else if (request.getType() == BannerResponseType.RESPONSE_BANNER_IMAGE_DTO) {

				if (request.getType() == BannerResponseType.RESPONSE_BANNER_IMAGE_DTO) {
					JsonHolder holder = new JsonHolder();
					holder.setData(request.getPayload());
					BannerImageCallback rp = new BannerImageCallback(holder, view);
					// Image responses are binary and unencrypted, so this GET goes to
					// BannerImageCallback with no body.
					ServerUrl.httpClient.get(ServerUrl.buildUrl(request.getEndpoint()), rp);
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Reads the "status" field of a click or shown reply; a missing field throws JSONException,
	 * which is ignored.
	 */
	public BannerRequestSender(JSONObject response, long identifier) {
		try {
			String statusText = response.getString("status");

			if (statusText.equals("OK"))
				new StringBuilder("OK: ").append(identifier);

		} catch (JSONException e) {
		}
	}
}
