/*
 * Listener that ShowInterstitialTask installs for a displayed interstitial. Each event updates the
 * shared interstitial's isShowing flag and is forwarded to its delegate when one is set. Showing
 * also posts a STATS_NOTIFIED stats event. Hiding and closing animate the overlay out and remove
 * it through different removal callbacks.
 */
package pl.mivelor.interstitial;

import org.json.JSONObject;

final class InterstitialEvents implements InterstitialActionListener {
   final ShowInterstitialTask task;
	
	InterstitialEvents(ShowInterstitialTask task){
		this.task=task;
	}

    @Override
    public final void showInterstitial(long interstitialId) {
        task.interstitial.isShowing = true;

        JSONObject json = MivelorInterstitial.createStatsJson(MivelorInterstitial.applicationId,
        		interstitialId , JsonKeys.statsNotifiedKey, task.interstitial.clientId);

        // Sent as a SHOWED request, which RequestSender posts with a LongResponseHandler holding
        // this id.
        EventRequest request = new EventRequest(json, InterstitialResponseType.RESPONSE_SHOWED_DTO,MivelorInterstitial.statsPath);
        request.setExtra(Long.valueOf(interstitialId));
        new RequestSender(request,MivelorInterstitial.getInstance());
        if (task.interstitial.delegate != null) {
            task.interstitial.delegate.showInterstitial();
        }
    }

    @Override
    public final void hideInterstitial(long interstitialId) {
        task.interstitial.isShowing = false;
        if (task.interstitial.getDelegate() != null) {
            task.interstitial.getDelegate().dismissInterstitial();
        }

        if (task.interstitial.overlayLayout != null) {
            // Hide and close differ only in the delegate call and in the removal callback run when
            // the out-animation ends.
            RequestSender.animateOut(task.interstitial.overlayLayout,task.interstitial.activity.getWindowManager(),new ContentViewRemover(this));
        }
    }

    @Override
    public final void closeInterstitial(long interstitialId) {
        task.interstitial.isShowing = false;
        if (task.interstitial.getDelegate() != null) {
            task.interstitial.getDelegate().closeInterstitial();
        }
        // Without an overlay nothing is animated and no remover runs.
        if (task.interstitial.overlayLayout != null) {
            RequestSender.animateOut(task.interstitial.overlayLayout,task.interstitial.activity.getWindowManager(),new OverlayViewRemover(this));
        }
    }

    @Override
    public final void clickInterstitial(long interstitialId) {
        if (task.interstitial.getDelegate() != null) {
            task.interstitial.getDelegate().clickInterstitial();
        }
        // The delegate hears of the click before handleClick runs.
        task.interstitial.handleClick(interstitialId);
    }

}
