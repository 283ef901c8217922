package pl.mivelor.interstitial;

/**
 * Callbacks keyed by interstitial id; InterstitialEventReporter turns each into a broadcast.
 */
interface InterstitialActionListener {
	void showInterstitial( long l );

	void hideInterstitial( long l );

	void closeInterstitial2( long l );

	void clickInterstitial2( long l );
}
