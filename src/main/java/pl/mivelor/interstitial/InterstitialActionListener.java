/*
 * Callbacks for the lifecycle of one interstitial, each receiving that interstitial's id.
 */
package pl.mivelor.interstitial;

interface InterstitialActionListener {
	void showInterstitial( long id );

	void hideInterstitial( long id );

	void closeInterstitial( long id );

	void clickInterstitial( long id );
}
