package pl.mivelor.interstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kontener dla uzyskanej odpowiedzi.
 * 
 */
public final class ResponseHolder {

    /**
     * Sparsowany obiekt JSON odpowiedzi.
     */
    JSONObject json;
    /**
     * Dodatkowy obiekt powiązany z odpowiedzią
     * ({@link Long}, {@link Integer}, {@link DvInterstitial}).
     */
    private Object response;

    public boolean parse(String content) {
        boolean parseOk = false;
        try {
            json = new JSONObject(content);
            parseOk = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseOk;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

}
