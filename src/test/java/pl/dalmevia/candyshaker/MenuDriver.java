package pl.dalmevia.candyshaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the menu activity as a user would: started from the launcher intent, touched on its
 * render surface view at 1020x600 camera points, the back key, the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MenuDriver {
	final CandyShakerApp app = (CandyShakerApp) RuntimeEnvironment.getApplication();
	CandyShakerMain a;
	long down;

	CandyShakerMain start() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return a = Robolectric.buildActivity(CandyShakerMain.class, launcher).setup().get();
	}

	/** A fresh start past the splash, on the main menu. */
	CandyShakerMain menu() {
		start();
		run(3500);
		return a;
	}

	static void run(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** A touch at camera coordinates on the activity's render surface view, for a gesture that began at down. */
	static void touch(Activity activity, long down, int action, float x, float y) {
		View v = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview2);
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x * v.getWidth() / 1020f, y * v.getHeight() / 600f, 0));
		run(40);
	}

	static void tap(Activity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(activity, now, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, now, MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN)
			down = SystemClock.uptimeMillis();
		touch(a, down, action, x, y);
	}

	void tap(float x, float y) {
		tap(a, x, y);
	}

	void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(40);
	}

	/** The scene on screen and its child-scene chain, by class name. */
	List<String> shown() {
		List<String> names = new ArrayList<>();
		for (Scene s = a.getEngine().getScene(); s != null; s = s.getChildScene())
			names.add(s.getClass().getSimpleName());
		return names;
	}

	Scene top() {
		Scene s = a.getEngine().getScene();
		while (s.hasChildScene())
			s = s.getChildScene();
		return s;
	}

	/** app.scenes, top first, by class name. */
	List<String> stack() {
		List<String> names = new ArrayList<>();
		app.scenes.forEach(s -> names.add(s.getClass().getSimpleName()));
		return names;
	}

	Intent started() {
		return shadowOf(a).getNextStartedActivity();
	}
}
