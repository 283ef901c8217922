/*
 * Reports interstitial events from the ad activity as broadcasts on the library's action. Each
 * broadcast carries the id under an event-specific key plus the activity's client id. Hide and
 * click also finish the activity. Close runs the exit animation instead and lets CloseAdCallback
 * broadcast and finish. Show leaves the activity running.
 */
package pl.mivelor.interstitial;

import android.content.Intent;

final class InterstitialEventReporter implements InterstitialActionListener {
	/**
	 * Package-visible so CloseAdCallback can reach the activity's layout, client id and window.
	 */
	final DvAdActivity activity;

	InterstitialEventReporter( DvAdActivity activity ) { this.activity = activity; }

	@Override
	public final void showInterstitial( long id ) {
		Intent intent = new Intent();
		intent.setAction( MivelorInterstitial.broadcastAction );
		intent.putExtra( "show_interstitial_id", id );
		intent.putExtra( "client_id", this.activity.clientId );
		this.activity.sendBroadcast( intent );
		}

	@Override
	public final void hideInterstitial( long id ) {
		Intent intent = new Intent();
		intent.setAction( MivelorInterstitial.broadcastAction );
		intent.putExtra( "hide_interstitial_id", id );
		intent.putExtra( "client_id", this.activity.clientId );
		this.activity.sendBroadcast( intent );
		this.activity.finish();
		}

	@Override
	public final void closeInterstitial( long id ) {
		// Once CloseAdCallback has cleared the layout, a repeated close does nothing.
		if ( this.activity.layout != null ) {
			RequestSender.animateOut( this.activity.layout, this.activity.getWindowManager(), new CloseAdCallback( this, id ) );
			}
		}

	@Override
	public final void clickInterstitial( long id ) {
		Intent intent = new Intent();
		intent.setAction( MivelorInterstitial.broadcastAction );
		intent.putExtra( "click_interstitial_id", id );
		intent.putExtra( "client_id", this.activity.clientId );
		this.activity.sendBroadcast( intent );
		this.activity.finish();
		}
	}
