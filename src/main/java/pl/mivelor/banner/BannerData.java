package pl.mivelor.banner;

import android.graphics.Bitmap;

/**
 * @class BannerData
 * @brief Data Holder for Banner
 * @details Aggregates Bitmap form BannerView and after that show banner on screen, after click
 * action.
 * 
 */
public final class BannerData {

	long id;
	Bitmap bitmap;
	BannerAction action;
	String label;

	public BannerData(BannerAction action, long identifier) {
		this.action = action;
		this.bitmap = null;
		this.id = identifier;
	}

}
