package pl.mivelor.interstitial;

/**
 * Interface definition for callbacks to be invoked by an {@link MivelorInterstitial}.
 */
public interface MivelorDelegate {

	/**
	 * Called before a loaded interstitial is displayed.
	 * 
	 * @return <code>true</code> if the ad should be shown; else <code>false</code>
	 */
	boolean shouldDisplayInterstitial();
	boolean shouldDisplayAppsWall();

	void showInterstitial();
	void showAppsWall();

	void clickInterstitial();
	void clickAppsWall();

	void dismissInterstitial();
	void dismissAppsWall();

	void closeInterstitial();

	void closeAppsWall();

	void failToLoadInterstitial(String reason);

	boolean shouldRequestInterstitial();
	boolean shouldRequestAppsWall();

	void failToLoadAppsWall();

}
