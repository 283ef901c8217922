/*
 * Checks BannerView against a local AdServer: the delegate's call order, the events the server
 * records, a tap opening the ad's site, the refresh delay, failures reaching failToLoadBanner, and
 * the device id used when there is no ANDROID_ID. Replies come on other threads, so each test
 * waits on server.events() or told through Ads.until().
 */
package pl.mivelor.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pl.mivelor.Ads;
import pl.mivelor.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private final List<String> told = new ArrayList<String>();
	private AdServer server;
	private Activity host;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(Ads.KEY);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private BannerView place(String key) {
		// The host's interstitial delegate notes into a list of its own, so told holds only the
		// banner delegate's calls.
		host = Ads.host(server, key, new ArrayList<String>());
		BannerView banner = new BannerView(host);
		banner.setDelegate(Ads.delegate(BannerDelegate.class, told));
		host.setContentView(banner);
		return banner;
	}

	@Test
	public void bannerIsShownReportedTappedAndReplaced() throws Exception {
		BannerView banner = place(Ads.KEY);
		Ads.until(() -> server.events().contains("banner/stats STATS_NOTIFIED 1"));
		assertEquals(Arrays.asList("shouldRequestBanner", "shouldDisplayBanner", "showBanner"), told);
		assertEquals(320, banner.getChildAt(0).getWidth());

		Ads.touch(banner.getChildAt(0), 10, 10);
		Ads.until(() -> server.events().contains("banner/stats STATS_NOTIFIED 2"));
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(server.url() + "site/1", web.getDataString());
		// The events are sorted because the served and stats requests arrive on several threads in
		// no fixed order.
		assertEquals(Arrays.asList("banner served 1", "banner served 2", "banner/stats STATS_CLICKED 1", "banner/stats STATS_NOTIFIED 1",
				"banner/stats STATS_NOTIFIED 2"), Ads.sorted(server.events()));
		assertTrue(told.contains("clickBanner"));
	}

	@Test
	public void bannerAsksAgainAfterTheRefreshTime() throws Exception {
		place(Ads.KEY);
		Ads.until(() -> server.events().contains("banner/stats STATS_NOTIFIED 1"));
		// 29 s of looper time, plus a real 200 ms for any request to land, must not bring a second
		// banner; one more second, reaching 30 s, must.
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		Thread.sleep(200);
		assertFalse(server.events().contains("banner served 2"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Ads.until(() -> server.events().contains("banner/stats STATS_NOTIFIED 2"));
	}

	@Test
	public void refusedAndFailingRequestsReachFailToLoadBanner() throws Exception {
		// A key other than the server's makes the request unreadable to it, so the server records
		// only that and the delegate hears failToLoadBanner.
		place("another-twenty-four-key!");
		Ads.until(() -> told.contains("failToLoadBanner"));
		assertEquals(Arrays.asList("banner unreadable"), server.events());

		server.stop();
		told.clear();
		// With the server stopped, the next refresh 30 s on cannot connect and must fail the same
		// way.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		Ads.until(() -> told.contains("failToLoadBanner"));
	}

	@Test
	public void aDeviceWithoutAnAndroidIdIsKnownByItsTelephonyId() throws Exception {
		// The id is cached in a static field. Clearing it makes the new BannerView work the id out
		// again, and since no ANDROID_ID is put in this test, it comes from the telephony device
		// id.
		Field id = DeviceIdProvider.class.getDeclaredField("deviceId");
		id.setAccessible(true);
		id.set(null, null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		new BannerView(activity);
		assertEquals(UUID.nameUUIDFromBytes("356938035643809".getBytes("utf8")), DeviceIdProvider.getDeviceId());
	}
}
