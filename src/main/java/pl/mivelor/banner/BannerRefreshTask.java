package pl.mivelor.banner;

import java.lang.ref.WeakReference;

/**
 * @file BannerRefreshTask
 * @brief Invokes request to refresh banner for given Banner
 * 
 */
public final class BannerRefreshTask implements Runnable {

	private WeakReference<BannerView> viewRef;

	/**
	 * @param view BannerView
	 */
	public BannerRefreshTask(BannerView view) {
		viewRef = new WeakReference<BannerView>(view);
	}


	public final void run() {

		BannerView view = viewRef.get();
		if (view != null)
			view.requestBanner(true);

	}

}
