/*
 * Runs after the apps wall view has been animated out. It broadcasts on the library's action with
 * the "appswall_close" flag set, then finishes the activity.
 */
package pl.mivelor.interstitial;

import android.content.Intent;

final class AppsWallCloseCallback implements ViewRemovalCallback {
	private DvAdActivity activity;

	AppsWallCloseCallback( DvAdActivity activity ) { this.activity = activity; }

	@Override
	public final void remove() {
		Intent intent = new Intent();
		intent.setAction( MivelorInterstitial.broadcastAction );
		intent.putExtra( "appswall_close", true );
		this.activity.sendBroadcast( intent );
		this.activity.finish();
	}
}
