package pl.mivelor.banner;

import android.view.View;

/**
 * @file BannerClickListener
 * @brief onClick on Banner handler, after that request started.
 *        Listener calls methods in other classes.
 * 
 */
final class BannerClickListener implements android.view.View.OnClickListener {
	private BannerView banner;
	private final BannerData data;

	BannerClickListener(BannerView view, BannerData data) {
		this.banner = view;
		this.data = data;
	}

	public final void onClick(View v) {

		if (data.id != this.banner.lastClickedId) {
			this.banner.lastClickedId = this.data.id;
			this.banner.sendClick(data.id);

			if (data != null) {
				if (data.action == null || data.action.createIntent() == null)
					return;
				this.banner.activityRef.get().startActivity(this.data.action.createIntent());
			}
		}

		this.banner.requestBanner(false);
	}
}
