/*
 * Routes broadcast extras to the interstitial's callbacks. A client id is stored on the
 * interstitial, apps-wall click, close and dismiss keys go to appsWallCallback, and the
 * interstitial show, hide, close, click and dismiss keys go to eventReporter. Each key is checked
 * independently, so one intent can fire several callbacks in the order written. A callback target
 * that is null is skipped.
 */
package pl.mivelor.interstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Odbiera broadcasty SDK i przekazuje zdarzenia do słuchaczy.
 * 
 */
final class InterstitialBroadcastReceiver extends BroadcastReceiver {

    private MivelorInterstitial interstitial;

    InterstitialBroadcastReceiver(MivelorInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras returns null for an intent with no extras, so every broadcast this receiver
        // gets must carry a bundle.
        if (intent.getExtras().containsKey("client_id")) {
            // Stored first, so handlers later in this same call already see the new client id.
            interstitial.clientId = intent.getExtras().getLong("client_id");
        }
        if (intent.getExtras().containsKey("appswall_click")) {
            // Bundle.getLong returns 0 if the key holds a value that is not a long.
            long campaignId = intent.getExtras().getLong("appswall_click");
            if (interstitial.appsWallCallback != null)
                interstitial.appsWallCallback.onClickAppsWall(campaignId);
        }
        if (intent.getExtras().containsKey("appswall_close")) {
            // Close and dismiss fire only when their boolean is true; a false value is ignored.
            if (intent.getExtras().getBoolean("appswall_close")) {
                if (interstitial.appsWallCallback != null)
                    interstitial.appsWallCallback.onCloseAppsWall();
            }
        }
        if (intent.getExtras().containsKey("appswall_dissmis")) {
            if (intent.getExtras().getBoolean("appswall_dissmis")) {
                if (interstitial.appsWallCallback != null)
                    interstitial.appsWallCallback.onDismissAppsWall();
            }
        }
        if (intent.getExtras().containsKey("show_interstitial_id")) {
            long interstitialId = intent.getExtras().getLong("show_interstitial_id");
            if (interstitial.eventReporter != null)
                interstitial.eventReporter.showInterstitial(interstitialId);
        }

        if (intent.getExtras().containsKey("hide_interstitial_id")) {
            final long interstitialId = intent.getExtras().getLong("hide_interstitial_id");
            if (interstitial.eventReporter != null)
                interstitial.eventReporter.hideInterstitial(interstitialId);
        }

        if (intent.getExtras().containsKey("close_interstitial_id")) {
            final long interstitialId = intent.getExtras().getLong("close_interstitial_id");
            if (interstitial.eventReporter != null)
                interstitial.eventReporter.closeInterstitial(interstitialId);
        }

        if (intent.getExtras().containsKey("click_interstitial_id")) {
            long interstitialId = intent.getExtras().getLong("click_interstitial_id");
            if (interstitial.eventReporter != null) {
                interstitial.eventReporter.clickInterstitial(interstitialId);
            }
        }
        // This key carries an interstitial id and is reported as a hide, the same way as
        // hide_interstitial_id.
        if (intent.getExtras().containsKey("interstitial_dissmis")) {
            long interstitialId = intent.getExtras().getLong("interstitial_dissmis");
            if (interstitial.eventReporter != null) {
                interstitial.eventReporter.hideInterstitial(interstitialId);
            }
        }
    }
}
