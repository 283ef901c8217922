/*
 * Starts the menu activity through MenuDriver and taps it at camera coordinates. It checks what
 * each screen does. Timing matters: the main menu appears behind the splash only after about 3.5 s
 * of looper time, and comic panels fade in over several seconds. shown() gives the scene on
 * screen, while stack() gives app.scenes, so the two can differ after a scene is closed.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;

import java.util.List;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.junit.Test;

/** The menus, started as Android starts them and driven as a user would. */
public class MenuJobsTest extends MenuDriver {

	@Test
	public void splashThenMainMenuWithTheme() {
		start();
		// The loading view is hidden as soon as the activity is set up.
		assertEquals(View.INVISIBLE, a.findViewById(R.id._loading).getVisibility());
		// After 2.5 s only the splash is shown. By 3.5 s the main menu sits as its child.
		run(2500);
		assertEquals(List.of("SplashScene"), shown());
		run(1000);
		assertEquals(List.of("SplashScene", "MainMenuScene"), shown());
		assertEquals(List.of("MainMenuScene"), stack());
		assertTrue(a.theme.isPlaying());
	}

	@Test
	public void settingsShowTheirStateAndAreSaved() {
		menu();
		MainMenuScene m = a.mainMenuScene;
		// The four toggles along y 450 turn off sound, music, vibration and game mode. Each is
		// saved to DATA_INFO, and music off stops the theme.
		tap(440, 450);
		tap(310, 450);
		tap(570, 450);
		tap(700, 450);
		assertFalse(app.isSound || app.isMusic || app.isVibration || app.isGame_0);
		// Switched-off icons are drawn at half red.
		assertEquals(0.5f, m.sound.getRed(), 0);
		assertEquals(0.5f, m.music.getRed(), 0);
		assertFalse(m.game_mode.isActive);
		assertFalse(a.theme.isPlaying());
		SharedPreferences p = a.getSharedPreferences("DATA_INFO", Context.MODE_PRIVATE);
		assertFalse(p.getBoolean("Sounds", true) || p.getBoolean("Music", true) || p.getBoolean("Vibra", true) || p.getBoolean("isGame_0", true));
		// Turning vibration back on saves it and gives a 50 ms vibration.
		tap(570, 450);
		assertTrue(p.getBoolean("Vibra", false));
		assertEquals(50, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void helpPagesDotsAndClose() {
		menu();
		tap(670, 260);
		assertEquals(List.of("HelpScene", "MainMenuScene"), stack());
		HelpScene h = (HelpScene) top();
		assertFalse(h.prev.isVisible());
		// Two taps on next and one on previous leave page 1 showing. Its inner picture is expected
		// at x 450.
		tap(800, 250);
		tap(800, 250);
		tap(190, 250);
		assertTrue(h.tutorialSteps[1].isVisible() && !h.tutorialSteps[0].isVisible() && !h.tutorialSteps[2].isVisible());
		assertEquals(450, h.tutorialStepInside.getX(), 0);
		// Four more taps on next reach page 3, where next hides. Any extra tap does nothing.
		for (int i = 0; i < 4; i++)
			tap(800, 250);
		assertTrue(h.tutorialSteps[3].isVisible() && !h.next.isVisible());
		// Closing the help removes it from the stack and shows the main menu again.
		tap(800, 440);
		assertEquals(List.of("SplashScene", "MainMenuScene"), shown());
		assertEquals(List.of("MainMenuScene"), stack());
	}

	@Test
	public void worldChooserOpensOnlyWorldOne() {
		menu();
		tap(430, 235);
		assertEquals(List.of("WorldChooseMenuScene", "MainMenuScene"), stack());
		// The taps at 500,390 and 700,290 hit world 2, which is locked by default, so nothing
		// opens.
		tap(500, 390);
		tap(700, 290);
		assertEquals(List.of("SplashScene", "MainMenuScene", "WorldChooseMenuScene"), shown());
		tap(300, 290);
		assertEquals(1, ((LevelCooseScrollScene) top()).worldID);
		assertEquals(List.of("LevelCooseScrollScene", "WorldChooseMenuScene", "MainMenuScene"), stack());
		// The button at 60,530 goes back one screen, first to the world chooser and then to the
		// main menu.
		tap(60, 530);
		tap(60, 530);
		assertEquals(List.of("SplashScene", "MainMenuScene"), shown());
		assertEquals(List.of("MainMenuScene"), stack());
	}

	@Test
	public void levelOneGoesThroughHelpAndComicToTheGame() {
		menu();
		tap(430, 235);
		tap(300, 290);
		LevelCooseScrollScene levels = (LevelCooseScrollScene) top();
		// On a fresh database only the first of the 15 levels is active.
		assertEquals(15, levels.itemList.size());
		assertTrue(levels.itemList.get(0).isActive && !levels.itemList.get(1).isActive && !levels.itemList.get(14).isActive);
		float min = 9, max = 0;
		// Sampled over one second, the active level's scale pulses above and below 1. The locked
		// level stays at 1.
		for (int i = 0; i < 20; i++) {
			run(50);
			min = Math.min(min, levels.itemList.get(0).getScaleX());
			max = Math.max(max, levels.itemList.get(0).getScaleX());
		}
		assertTrue(min < 0.95f && max > 1.05f);
		assertEquals(1f, levels.itemList.get(1).getScaleX(), 0);
		// Tapping locked level 2 leaves the grid on top.
		tap(381, 202);
		assertSame(levels, top());
		// Level 1 opens the help first, and closing it opens the comic.
		tap(252, 202);
		assertTrue(((HelpScene) top()).isBeforeGame);
		tap(800, 440);
		ComicsMenu comic = (ComicsMenu) top();
		// Next does nothing until the panels have faded in. After 4.7 s they are all opaque and
		// next shows.
		tap(970, 550);
		assertNull(started());
		run(4700);
		for (ComicsSprite panel : comic.comics)
			assertEquals(1f, panel.getAlpha(), 0);
		assertTrue(comic.next.isVisible());
		tap(970, 550);
		// The game activity starts with level 1, and the menu activity finishes.
		assertEquals(CandyShaker.class.getName(), started().getComponent().getClassName());
		assertEquals(1, app.LEVEL_TO_LOAD);
		assertTrue(a.isFinishing());
	}

	@Test
	public void ratePromptOpensTheStoreOnce() {
		// Two earlier launches are recorded, so this start is the one that shows the rate prompt.
		app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2).commit();
		menu();
		MainMenuScene m = a.mainMenuScene;
		assertSame(m, m.gameRateMe.getParent());
		// Tapping the prompt opens the store page and sets dontshowagain, which hides it for later
		// starts.
		tap(125, 60);
		assertEquals("market://details?id=pl.dalmevia.candyshaker", started().getDataString());
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		assertFalse(m.gameRateMe.isVisible());
	}

	@Test
	public void moreGamesAndFacebookOpenTheirPages() {
		menu();
		// The button at 945,75 opens a store page and the one at 945,525 opens a Facebook page.
		tap(945, 75);
		assertEquals("market://details?id=pl.dalmevia.caps.admob", started().getDataString());
		tap(945, 525);
		assertTrue(started().getDataString().startsWith("https://www.facebook.com/"));
	}

	@Test
	public void backKeyAndExitEndTheMenus() {
		menu();
		tap(430, 235);
		// Back from the world chooser returns to the main menu. Back on the main menu finishes the
		// activity, and so does the exit button at 60,510.
		back();
		assertEquals(List.of("SplashScene", "MainMenuScene"), shown());
		assertEquals(List.of("MainMenuScene"), stack());
		assertFalse(a.isFinishing());
		back();
		assertTrue(a.isFinishing());
		menu();
		tap(60, 510);
		assertTrue(a.isFinishing());
	}

	@Test
	public void worldSummaryCelebratesAndCloses() {
		// With the summary launch status, the summary opens on top of the main menu and world
		// chooser within 0.5 s.
		app.launchStatus = app.launchSummary;
		start();
		run(500);
		assertEquals(List.of("MainMenuScene", "WorldChooseMenuScene", "SummaryMenu"), shown());
		SummaryMenu s = (SummaryMenu) top();
		int confetti = 0;
		for (int i = 0; i < s.getChildCount(); i++)
			if (s.getChild(i) instanceof ParticleSystem)
				confetti++;
		// Six particle systems serve as confetti, and the two blink sprites are tilted opposite
		// ways.
		assertEquals(6, confetti);
		assertTrue(s.blinkLeft.getRotation() > 0 && s.blinkRight.getRotation() < 0);
		// Closing the summary leaves the world chooser on screen and on the stack.
		tap(970, 550);
		assertEquals(List.of("MainMenuScene", "WorldChooseMenuScene"), shown());
		assertEquals(List.of("WorldChooseMenuScene", "MainMenuScene"), stack());
	}
}
