package pl.mivelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import pl.mivelor.banner.BannerDelegate;
import pl.mivelor.interstitial.MivelorDelegate;
import pl.mivelor.interstitial.MivelorInterstitial;
import pl.mivelor.server.AdServer;

/** What the ad tests share: the key, waiting for the stand-in server's replies, touches, a delegate that notes its calls. */
public final class Ads {
	public static final String KEY = "twenty-four-byte-key-123";

	/** A started host activity with the library set up for the server; the interstitial's delegate notes into told. */
	public static Activity host(AdServer server, String key, List<String> told) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		MivelorInterstitial.configure(server.url(), key, 7L);
		MivelorInterstitial.getInstance().init(host);
		MivelorInterstitial.getInstance().setDelegate(delegate(MivelorDelegate.class, told));
		return host;
	}

	/** Runs the main looper until the condition holds (the HTTP client answers on other threads). */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the next activity started and hands its intent on. */
	public static Intent started() throws InterruptedException {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		until(() -> app.peekNextStartedActivity() != null);
		return app.getNextStartedActivity();
	}

	public static List<String> sorted(List<String> list) {
		Collections.sort(list);
		return list;
	}

	public static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A banner and interstitial delegate that says yes to every question and notes each call's name. */
	public static <T> T delegate(Class<T> type, List<String> told) {
		return type.cast(Proxy.newProxyInstance(Ads.class.getClassLoader(), new Class<?>[] { BannerDelegate.class, MivelorDelegate.class },
				(proxy, method, args) -> {
					told.add(method.getName());
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}));
	}
}
