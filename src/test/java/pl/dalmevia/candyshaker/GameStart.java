package pl.dalmevia.candyshaker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's start, not a test: launches the manifest's launcher activity under Robolectric as
 * Android's launcher would, runs its engine for some seconds of clock time and prints what shows.
 * mvn -B -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		CandyShakerApp app = (CandyShakerApp) RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		CandyShakerMain activity = (CandyShakerMain) Robolectric.buildActivity(main, launcher).setup().get();
		System.out.println("Started " + main.getSimpleName() + " with " + app.getClass().getSimpleName());
		for (int s = 1; s <= 5; s++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			List<String> shown = new ArrayList<>();
			for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene())
				shown.add(scene.getClass().getSimpleName());
			List<String> stack = new ArrayList<>();
			for (MenuScene scene : app.scenes)
				stack.add(scene.getClass().getSimpleName());
			System.out.println(s + " s: scene on screen " + String.join(" > ", shown) + "; app.scenes (top first) " + stack);
		}
	}
}
