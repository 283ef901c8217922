package pl.mivelor.interstitial;

import android.graphics.Bitmap;

/**
 * One app of the apps wall: its icon, the download arrow, texts, click action and campaign id.
 */
final class AdItem {
	Bitmap icon;
	Bitmap label;
	String title;
	String description;
	InterstitialAction action;
	long id;

	AdItem(Bitmap icon, Bitmap label, String title, String description, InterstitialAction action, long id) {
		this.icon = icon;
		this.label = label;
		this.title = title;
		this.description = description;
		this.action = action;
		this.id = id;
	}
}
