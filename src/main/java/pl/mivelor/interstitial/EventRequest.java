/*
 * Bundles one outgoing call: the JSON body, the expected response type, a key such as the stats
 * path, and an optional extra set after construction.
 */
package pl.mivelor.interstitial;

import org.json.JSONObject;

/**
 * Dane wywołania: JSON, oczekiwany typ odpowiedzi i klucz.
 * 
 */
public final class EventRequest {

    private JSONObject json;

    private InterstitialResponseType responseType;

    private String key;
    
    /**
     * Untyped extra, e.g. the interstitial id as a boxed Long; null unless setExtra is called.
     */
    private Object extra;

    public EventRequest(JSONObject json, InterstitialResponseType responseType, String key) {
        this.json = json;
        this.responseType = responseType;
        this.key = key;
    }

    final JSONObject getJson() {
        return json;
    }

    final InterstitialResponseType getResponseType() {
        return responseType;
    }

    public String getKey() {
        return key;
    }

    public Object getExtra() {
        return extra;
    }
    
    public void setExtra(Object extra) {
        this.extra = extra;
    }

}
