/*
 * Checks MivelorInterstitial's interstitial and apps wall against a local AdServer; every test
 * shares the singleton set up by Ads.host, with a delegate noting into told. A request either
 * starts a DvAdActivity, which the test builds from the started intent with open(), or, in display
 * mode 0, adds an overlay to the host. Taps, the close icon and the back key then drive the
 * delegate calls and the stats the server records. Broadcasts sent to the host are checked to
 * reach the same delegate calls.
 */
package pl.mivelor.interstitial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pl.mivelor.Ads;
import pl.mivelor.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
	private final List<String> told = new ArrayList<String>();
	private AdServer server;
	private Activity host;
	private MivelorInterstitial ads;

	@Before
	public void setUp() throws Exception {
		server = new AdServer(Ads.KEY);
		host = Ads.host(server, Ads.KEY, told);
		ads = MivelorInterstitial.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
		// displayMode is static, so without this reset the mode-0 test would leave later tests
		// showing overlays.
		DvInterstitial.displayMode = 1;
	}

	private static DvAdActivity open(Intent intent) {
		DvAdActivity activity = Robolectric.buildActivity(DvAdActivity.class, intent).setup().get();
		// Idles 100 ms of looper time so that work the activity posts during setup has run before
		// the test touches it.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return activity;
	}

	/** Taps the close icon on the top right corner of the 240 x 160 image in the middle of the view. */
	private static void tapClose(View view) {
		Ads.touch(view, view.getWidth() / 2 + 119, view.getHeight() / 2 - 79);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	@Test
	public void interstitialOpensIsReportedRunsItsActionAndCloses() throws Exception {
		ads.requestInterstitial();
		DvAdActivity ad = open(Ads.started());
		Ads.until(() -> server.events().contains("stats STATS_NOTIFIED 1"));
		assertEquals(asList("shouldRequestInterstitial", "shouldDisplayInterstitial", "showInterstitial"), told);
		// The interstitial's image is the first child of the activity's layout; a tap at its
		// centre is a click, not the close icon.
		View view = ad.layout.getChildAt(0);
		Ads.touch(view, view.getWidth() / 2, view.getHeight() / 2);
		assertEquals(server.url() + "site/1", Ads.started().getDataString());
		Ads.until(() -> server.events().contains("stats STATS_CLICKED 1"));
		assertTrue(told.contains("clickInterstitial") && ad.isFinishing());

		ads.requestInterstitial();
		ad = open(Ads.started());
		tapClose(ad.layout.getChildAt(0));
		assertTrue(told.contains("closeInterstitial") && ad.isFinishing());
		// Closing also drops the activity's layout reference.
		assertNull(ad.layout);
	}

	@Test
	public void displayModeZeroShowsTheInterstitialOverTheHost() throws Exception {
		// Mode 0 starts no activity: the ad is added as the last child of the host's content view
		// and kept in ads.overlayLayout.
		DvInterstitial.displayMode = 0;
		ads.requestInterstitial();
		Ads.until(() -> server.events().contains("stats STATS_NOTIFIED 1"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ViewGroup content = host.findViewById(android.R.id.content);
		assertEquals(ads.overlayLayout, content.getChildAt(content.getChildCount() - 1));
		View overlay = ads.overlayLayout;
		View view = ads.overlayLayout.getChildAt(0);
		Ads.touch(view, view.getWidth() / 2, view.getHeight() / 2);
		assertEquals(server.url() + "site/1", Ads.started().getDataString());
		Ads.until(() -> server.events().contains("stats STATS_CLICKED 1"));

		tapClose(view);
		// Closing removes the overlay from the host and clears the field.
		assertNull(ads.overlayLayout);
		assertEquals(-1, content.indexOfChild(overlay));
		assertEquals(asList("shouldRequestInterstitial", "shouldDisplayInterstitial", "showInterstitial", "clickInterstitial",
				"closeInterstitial"), told);
	}

	@Test
	public void appsWallListsTheAppsRunsATappedRowAndIsDismissed() throws Exception {
		ads.requestAppsWall();
		DvAdActivity wall = open(Ads.started());
		assertEquals(asList("shouldRequestAppsWall", "shouldDisplayAppsWall", "showAppsWall"), told);
		ListView list = wall.getListView();
		// There are six adapter items. Row 0 holds the wall's close control (its child 1 is tapped
		// at the end), so the apps start at row 1.
		assertEquals(6, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		assertEquals("Web app", ((TextView) row.getChildAt(2)).getText().toString());
		list.performItemClick(row, 1, list.getItemIdAtPosition(1));
		assertEquals(server.url() + "site/1", Ads.started().getDataString());
		// The stats number follows the tapped position in these cases: position 1 reports
		// STATS_CLICKED 1, and position 3 below reports 3.
		Ads.until(() -> server.events().contains("stats STATS_CLICKED 1"));
		assertTrue(told.contains("clickAppsWall") && wall.isFinishing());

		ads.requestAppsWall();
		wall = open(Ads.started());
		list = wall.getListView();
		list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3)); // its app is not installed
		Ads.until(() -> server.events().contains("stats STATS_CLICKED 3"));
		// The click is still reported, but because its app is not installed, nothing is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		ads.requestAppsWall();
		wall = open(Ads.started());
		wall.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(told.contains("dismissAppsWall") && wall.isFinishing());

		ads.requestAppsWall();
		wall = open(Ads.started());
		((ViewGroup) wall.getListView().getChildAt(0)).getChildAt(1).performClick();
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertTrue(told.contains("closeAppsWall") && wall.isFinishing());
	}

	@Test
	public void adActivityWithoutItsDataFinishes() throws Exception {
		assertTrue(open(new Intent(MivelorInterstitial.interstitialAction)).isFinishing());
		assertTrue(open(new Intent(MivelorInterstitial.appsWallAction)).isFinishing());
		// A cached apps-wall file that is valid JSON but lacks the interstitials array must still
		// make the activity finish.
		Files.write(new File(host.getCacheDir(), "appswall.txt").toPath(), "{}".getBytes());
		assertTrue(open(new Intent(MivelorInterstitial.appsWallAction)).isFinishing()); // no interstitials array
	}

	@Test
	public void refusedAndFailingRequestsReachFailToLoadInterstitial() throws Exception {
		// Reconfigured with a key the server cannot read, the request is recorded as unreadable
		// and fails.
		MivelorInterstitial.configure(server.url(), "another-twenty-four-key!", 7L);
		ads.requestInterstitial();
		Ads.until(() -> told.contains("failToLoadInterstitial"));
		assertEquals(asList("interstitial unreadable"), server.events());

		server.stop();
		told.clear();
		// A failed apps-wall request also reaches failToLoadInterstitial.
		ads.requestAppsWall();
		Ads.until(() -> told.contains("failToLoadInterstitial"));
	}

	@Test
	public void receiverHandsEachBroadcastToTheDelegate() throws Exception {
		String[] keys = { "show_interstitial_id", "hide_interstitial_id", "close_interstitial_id", "click_interstitial_id",
				"interstitial_dissmis", "appswall_click", "appswall_close", "appswall_dissmis" };
		// The server's count of stats once each broadcast is handled. Each request is awaited before the next
		// broadcast, since android-async-http 1.4.3 shares one HttpContext between concurrent requests.
		int[] statsAfter = { 1, 1, 1, 2, 2, 3, 3, 3 };
		for (int i = 0; i < keys.length; i++) {
			Intent intent = new Intent(MivelorInterstitial.broadcastAction).putExtra("client_id", 42L);
			// Keys ending in id or click carry the long 3 and the others carry true: for example,
			// show_interstitial_id gets 3L and interstitial_dissmis gets true. Every broadcast
			// also carries client_id 42.
			host.sendBroadcast(keys[i].endsWith("id") || keys[i].endsWith("click") ? intent.putExtra(keys[i], 3L) : intent.putExtra(keys[i], true));
			// Copied to an effectively final local for the lambda. Only show_interstitial_id,
			// click_interstitial_id and appswall_click add a stats event each; the other keys add
			// none.
			int stats = statsAfter[i];
			Ads.until(() -> server.events().size() == stats);
		}
		assertEquals(asList("showInterstitial", "dismissInterstitial", "closeInterstitial", "clickInterstitial", "dismissInterstitial",
				"clickAppsWall", "closeAppsWall", "dismissAppsWall"), told);
		// The broadcasts' client_id ends up in the interstitial's clientId.
		assertEquals(42L, ads.clientId);
		assertEquals(asList("stats STATS_NOTIFIED 3", "stats STATS_CLICKED 3", "stats STATS_CLICKED 3"), server.events());
	}
}
