/*
 * Tears down a shown interstitial after its exit animation. It removes the activity's layout from
 * the window content frame and clears the reference. It then broadcasts the closed interstitial id
 * with the client id and finishes the activity.
 */
package pl.mivelor.interstitial;

import android.content.Intent;
import android.widget.FrameLayout;

final class CloseAdCallback implements ViewRemovalCallback {
	private final long interstitialId;
	private InterstitialEventReporter reporter;

	CloseAdCallback( InterstitialEventReporter reporter, long interstitialId ) {
		this.reporter = reporter;
		this.interstitialId = interstitialId;
	}

	@Override
	public final void remove() {
		FrameLayout rootView = (FrameLayout) this.reporter.activity.getWindow().getDecorView().findViewById( android.R.id.content );
		rootView.removeView( this.reporter.activity.layout );
		// Clearing the layout makes later closeInterstitial calls skip the animation, because they
		// test this field for null.
		this.reporter.activity.layout = null;
		Intent intent = new Intent();
		intent.setAction( MivelorInterstitial.broadcastAction );
		intent.putExtra( "close_interstitial_id", this.interstitialId );
		intent.putExtra( "client_id", this.reporter.activity.clientId );
		this.reporter.activity.sendBroadcast( intent );
		this.reporter.activity.finish();
	}
}
