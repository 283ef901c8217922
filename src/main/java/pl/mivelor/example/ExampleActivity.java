/*
 * Wires the library into a plain activity. configure runs first, taken from the intent extras:
 * missing strings arrive as null and a missing app id as -1. Only then do init and the banner
 * start their requests. The activity is the delegate of both the banner and the interstitial.
 * Every query it answers returns true, so nothing is vetoed and each callback is printed to
 * standard output.
 */
package pl.mivelor.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pl.mivelor.banner.BannerDelegate;
import pl.mivelor.banner.BannerView;
import pl.mivelor.interstitial.MivelorDelegate;
import pl.mivelor.interstitial.MivelorInterstitial;

/**
 * The library's example: a banner and two buttons that ask for an interstitial and for the apps
 * wall; the delegates print what they are told. The starting intent gives the server settings
 * (extras "server", "key" and "app").
 */
public class ExampleActivity extends Activity implements BannerDelegate, MivelorDelegate {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The settings have to be in place before BannerView is added, because attaching it starts
		// a request with them.
		MivelorInterstitial.configure(intent.getStringExtra("server"), intent.getStringExtra("key"), intent.getLongExtra("app", -1L));
		final MivelorInterstitial ads = MivelorInterstitial.getInstance();
		ads.init(this);
		ads.setDelegate(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		BannerView banner = new BannerView(this);
		banner.setDelegate(this);
		layout.addView(banner);
		// Each button only starts a request; requestInterstitial and requestAppsWall ignore a tap
		// while a request is still loading.
		layout.addView(button("Interstitial", v -> ads.requestInterstitial()));
		layout.addView(button("Apps wall", v -> ads.requestAppsWall()));
		setContentView(layout);
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * Returns true so that each should... method built on it agrees.
	 */
	private boolean say(String what) {
		System.out.println("delegate: " + what);
		return true;
	}

	public boolean shouldRequestBanner() { return say("shouldRequestBanner"); }
	public boolean shouldDisplayBanner() { return say("shouldDisplayBanner"); }
	public void showBanner() { say("showBanner"); }
	public void clickBanner() { say("clickBanner"); }
	public void failToLoadBanner(String reason) { say("failToLoadBanner " + reason); }

	public boolean shouldRequestInterstitial() { return say("shouldRequestInterstitial"); }
	public boolean shouldDisplayInterstitial() { return say("shouldDisplayInterstitial"); }
	public void showInterstitial() { say("showInterstitial"); }
	public void clickInterstitial() { say("clickInterstitial"); }
	public void dismissInterstitial() { say("dismissInterstitial"); }
	public void closeInterstitial() { say("closeInterstitial"); }
	public void failToLoadInterstitial(String reason) { say("failToLoadInterstitial " + reason); }

	public boolean shouldRequestAppsWall() { return say("shouldRequestAppsWall"); }
	public boolean shouldDisplayAppsWall() { return say("shouldDisplayAppsWall"); }
	public void showAppsWall() { say("showAppsWall"); }
	public void clickAppsWall() { say("clickAppsWall"); }
	public void dismissAppsWall() { say("dismissAppsWall"); }
	public void closeAppsWall() { say("closeAppsWall"); }
	public void failToLoadAppsWall() { say("failToLoadAppsWall"); }
}
