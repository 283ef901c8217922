/*
 * Forwards apps wall close, dismiss and click events to the interstitial's listener, checking each
 * call for a null listener.
 */
package pl.mivelor.interstitial;

public class AppsWallController {
	private MivelorInterstitial interstitial;

	AppsWallController(MivelorInterstitial interstitial ) { this.interstitial = interstitial; }

	public void onCloseAppsWall() { if ( this.interstitial.getListener() != null ) this.interstitial.getListener().closeAppsWall(); }

	public void onDismissAppsWall() { if ( this.interstitial.getListener() != null ) this.interstitial.getListener().dismissAppsWall(); }

	/**
	 * The interstitial still handles the click with the item id even when no listener is
	 * registered.
	 */
	public void onClickAppsWall( long id ) {
		if ( this.interstitial.getListener() != null ) this.interstitial.getListener().clickAppsWall();
		this.interstitial.handleAppsWallClick( id );
	}
}
