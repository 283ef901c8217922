package pl.mivelor.banner;

/**
 * @brief Listener interface for class BannerView
 */
public interface BannerDelegate {


    boolean shouldDisplayBanner();

    /**
     * @fn shouldRequestBanner
     * @brief check point before a banner request.
     */
    boolean shouldRequestBanner();

    /**
     * @fn showBanner
     */
    void showBanner();

    /**
     * @fn failToLoadBanner
     * @param reason
     *            -
     * @brief this method is called when loading banner is failed.
     */
    void failToLoadBanner(String reason);

    /**
     * @fn clickBanner
     */
    void clickBanner();

}
