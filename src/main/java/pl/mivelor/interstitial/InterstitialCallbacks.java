/*
 * Reacts to interstitial view events by updating the shared isShowing flag and forwarding each
 * event to the app's listener. A show also sends a stats request, built from the application id,
 * the interstitial id and the client id, and notifies the delegate. A click also runs the
 * interstitial's own click handling after the listener.
 */
package pl.mivelor.interstitial;

import org.json.JSONObject;

/**
 * Implementacja {@link InterstitialActionListener} przekazująca zdarzenia do słuchaczy.
 * 
 */
final class InterstitialCallbacks implements InterstitialActionListener {
    
    private MivelorInterstitial interstitial;

    InterstitialCallbacks(MivelorInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void showInterstitial(long interstitialId) {
        interstitial.isShowing = true;
        JSONObject stats = MivelorInterstitial.createStatsJson(MivelorInterstitial.applicationId, interstitialId, JsonKeys.statsNotifiedKey, interstitial.clientId);
        
        // The request is routed by the stats path and expects a showed-DTO response.
        EventRequest request = new EventRequest(stats, InterstitialResponseType.RESPONSE_SHOWED_DTO, MivelorInterstitial.statsPath);
        // The interstitial id rides along as the request's extra, boxed as a Long.
        request.setExtra(interstitialId);
        // Constructing RequestSender is the whole call; the object is not kept. It is given the
        // singleton instance, not the field.
        new RequestSender(request, MivelorInterstitial.getInstance());
        if (interstitial.delegate != null) {
            interstitial.delegate.showInterstitial();
        }
    }

    @Override
    public void hideInterstitial(long interstitialId) {
        interstitial.isShowing = false;
        if (interstitial.getListener() != null) {
            interstitial.getListener().dismissInterstitial();
        }
    }

    @Override
    public void closeInterstitial(long interstitialId) {
        interstitial.isShowing = false;
        if (interstitial.getListener() != null) {
            interstitial.getListener().closeInterstitial();
        }
    }

    @Override
    public void clickInterstitial(long interstitialId) {
        if (interstitial.getListener() != null) {
            interstitial.getListener().clickInterstitial();
        }
        // Runs after the listener, so the app hears of the click before the click handling starts.
        interstitial.handleClick(interstitialId);
    }

}
