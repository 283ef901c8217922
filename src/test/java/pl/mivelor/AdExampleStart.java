/*
 * Drives the example app as a user would and prints what happens: the banner, two interstitials
 * and two apps-wall visits are tapped or closed in turn, and the server's recorded events are
 * listed last. Ads.started() takes started intents off the application's queue in start order.
 * Each step that starts an activity must therefore drain its intent before the next open(), or the
 * next step would get the wrong one.
 */
package pl.mivelor;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pl.mivelor.example.ExampleActivity;
import pl.mivelor.interstitial.DvAdActivity;
import pl.mivelor.server.AdServer;

/**
 * Starts the library's example, ExampleActivity, under Robolectric against the stand-in ad server
 * on 127.0.0.1, uses it as a user would and prints what reached the delegates and the server:
 * mvn -B -q test -Dtest=AdExampleStart
 */
@RunWith(RobolectricTestRunner.class)
public class AdExampleStart {

	@Test
	public void start() throws Exception {
		AdServer server = new AdServer(Ads.KEY);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)
				.putExtra("server", server.url()).putExtra("key", Ads.KEY).putExtra("app", 7L);
		say("start ExampleActivity against " + server.url());
		ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
		// The content frame's first child is the example's own layout, and its children are used
		// by index below: 0 is the banner, 1 the Interstitial button and 2 the Apps wall button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) example.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup banner = (ViewGroup) layout.getChildAt(0);
		// The banner gains its ad view only after the server replies on another thread, so until()
		// keeps idling the main looper until a child appears.
		Ads.until(() -> banner.getChildCount() > 0);

		say("tap the banner");
		Ads.touch(banner.getChildAt(0), 10, 10);
		started();

		say("tap \"Interstitial\", then the interstitial's image");
		layout.getChildAt(1).performClick();
		View view = interstitialView(open(Ads.started()));
		Ads.touch(view, view.getWidth() / 2, view.getHeight() / 2);
		started();

		say("tap \"Interstitial\", then the close icon");
		layout.getChildAt(1).performClick();
		view = interstitialView(open(Ads.started()));
		// This point is one pixel inside the top right corner of the 240 x 160 image centred in
		// the view, at 120 - 1 and 80 - 1 from the centre; in a 480 x 800 view that is (359, 321).
		Ads.touch(view, view.getWidth() / 2 + 119, view.getHeight() / 2 - 79);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

		say("tap \"Apps wall\"");
		layout.getChildAt(2).performClick();
		ListView list = open(Ads.started()).getListView();
		// Row 0 is skipped because it holds the wall's close control, not an app.
		for (int i = 1; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			say("  row " + i + ": " + ((TextView) row.getChildAt(2)).getText() + " - " + ((TextView) row.getChildAt(3)).getText());
		}
		say("tap row 2");
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		started();

		say("tap \"Apps wall\", then the back key");
		layout.getChildAt(2).performClick();
		open(Ads.started()).onBackPressed();
		// The back key starts nothing to wait on, so the run waits for row 2's click stat instead,
		// making sure that event is in before the list is printed.
		Ads.until(() -> server.events().contains("stats STATS_CLICKED 2"));
		ShadowLooper.idleMainLooper();

		say("the server got:");
		for (String event : server.events())
			say("  " + event);
		server.stop();
	}

	private static void started() throws InterruptedException {
		Intent intent = Ads.started();
		say("started " + intent.getAction() + " " + intent.getDataString());
	}

	private static DvAdActivity open(Intent intent) {
		DvAdActivity activity = Robolectric.buildActivity(DvAdActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return activity;
	}

	private static View interstitialView(DvAdActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static void say(String what) {
		System.out.println("runner: " + what);
	}
}
