/*
 * Carries one outgoing request: a JSON body, the response type that BannerRequestSender uses to
 * pick a callback, and the endpoint. The payload is set afterwards and reaches the callback
 * through JsonHolder, for example a Long id for click reports or a BannerData for images.
 */
package pl.mivelor.banner;

import org.json.JSONObject;

/**
 * @file BannerRequest
 * @brief Basic Banner request object.
 *        Sets basic banner request object
 */
public final class BannerRequest {

    private JSONObject json;
    private BannerResponseType type;
    private String endpoint;
    private Object payload;

    public BannerRequest(JSONObject dataToSend, BannerResponseType type, String endpoint) {
        this.json = dataToSend;
        this.type = type;
        this.endpoint = endpoint;
    }

    final JSONObject getJson() {
        return this.json;
    }

    final BannerResponseType getType() {
        return this.type;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    /**
     * Null until setPayload is called.
     */
    public final Object getPayload() {
        return this.payload;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

}
