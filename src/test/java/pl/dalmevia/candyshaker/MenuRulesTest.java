/*
 * Checks the rules the menus keep across starts and input. Settings are reloaded from preferences
 * at start. Level and world locks come from the database and BOX_INFO. The rate prompt shows only
 * on the third launch. The launch status rebuilds the scene stack that back then unwinds. The
 * level grid turns by whole pages and tells clicks from drags.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;

/** The rules the menus rest on. */
public class MenuRulesTest extends MenuDriver {

	@Test
	public void settingsAreKeptForTheNextStart() {
		menu();
		// Only sound and music are turned off here.
		tap(310, 450);
		tap(440, 450);
		// Setting the flags in memory doesn't matter, because the next start reads them back from
		// preferences.
		app.isSound = app.isMusic = true;
		menu();
		assertFalse(app.isSound || app.isMusic);
		assertTrue(app.isVibration && app.isGame_0);
		assertEquals(0.5f, a.mainMenuScene.sound.getRed(), 0);
		assertEquals(1f, a.mainMenuScene.vibrations.getRed(), 0);
		assertFalse(a.theme.isPlaying());
	}

	@Test
	public void levelAndWorldStatesComeFromTheDatabaseAndSettings() {
		// Level 1 is won, level 2 is ToPlay, and box2 is saved as ACTIVE, which opens world 2.
		app.databaseLevels.updateLevel(new LevelDescriptor(1, 1, 1, 100, LevelDescriptor.Unblocked));
		app.databaseLevels.updateLevel(new LevelDescriptor(2, 1, 2, 0, LevelDescriptor.ToPlay));
		app.getSharedPreferences("BOX_INFO", 0).edit().putInt("box2", FourSpriteMenuItem.ACTIVE).commit();
		menu();
		tap(430, 235);
		tap(500, 390);
		LevelCooseScrollScene world2 = (LevelCooseScrollScene) top();
		assertEquals(2, world2.worldID);
		// World 2's grid starts at level 16, which is still locked.
		assertEquals(16, world2.itemList.get(0).getTotalID());
		assertFalse(world2.itemList.get(0).isActive);
		back();
		WorldChooseMenuScene worlds = (WorldChooseMenuScene) top();
		// From the chooser, the tap at 700,290 still opens nothing, so that spot is not world 2
		// here.
		tap(700, 290);
		assertSame(worlds, top());
		tap(300, 290);
		LevelCooseScrollScene world1 = (LevelCooseScrollScene) top();
		// Levels 1 and 2 are active, and tapping level 2 starts the game on it.
		assertTrue(world1.itemList.get(0).isActive && world1.itemList.get(1).isActive && !world1.itemList.get(2).isActive);
		tap(381, 202);
		assertEquals(CandyShaker.class.getName(), started().getComponent().getClassName());
		assertEquals(2, app.LEVEL_TO_LOAD);
		assertTrue(a.isFinishing());
	}

	@Test
	public void ratePromptCountsLaunchesUntilTapped() {
		for (int launch = 1; launch <= 4; launch++) {
			menu();
			// The prompt shows only on the third start. Starts are still counted after it is
			// tapped, reaching 4.
			assertEquals(launch == 3, a.mainMenuScene.gameRateMe.getParent() != null);
			if (launch == 3)
				tap(125, 60);
		}
		assertEquals(4, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void launchBackFromTheGameRebuildsTheStackThatBackUnwinds() {
		// launchWorld opens the main menu and world chooser at once, and launchMain opens the main
		// menu alone.
		app.launchStatus = app.launchWorld;
		start();
		assertEquals(List.of("MainMenuScene", "WorldChooseMenuScene"), shown());
		app.launchStatus = app.launchMain;
		start();
		assertEquals(List.of("MainMenuScene"), shown());
		app.launchStatus = app.launchLevel;
		app.LEVEL_TO_LOAD = 20;
		// launchLevel with level 20 rebuilds the stack down to world 2's grid and resets the
		// status to launchSplash.
		start();
		assertEquals(app.launchSplash, app.launchStatus);
		assertEquals(List.of("LevelCooseScrollScene", "WorldChooseMenuScene", "MainMenuScene"), stack());
		assertEquals(2, ((LevelCooseScrollScene) top()).worldID);
		run(100);
		assertEquals(View.INVISIBLE, a.findViewById(R.id._loading).getVisibility());
		// Two backs unwind to the main menu, and a third finishes the activity.
		back();
		back();
		assertEquals(List.of("MainMenuScene"), shown());
		assertFalse(a.isFinishing());
		back();
		assertTrue(a.isFinishing());
	}

	@Test
	public void comicButtonsShowOnATouchAndBackReturnsToTheHelp() {
		menu();
		tap(430, 235);
		tap(300, 290);
		tap(252, 202);
		tap(800, 440);
		ComicsMenu comic = (ComicsMenu) top();
		// A touch on the comic shows both buttons. Back at 50,550 returns to the help, and the
		// stack below stays whole.
		tap(500, 250);
		assertTrue(comic.next.isVisible() && comic.back.isVisible());
		tap(50, 550);
		assertTrue(((HelpScene) top()).isBeforeGame);
		assertEquals(List.of("HelpScene", "LevelCooseScrollScene", "WorldChooseMenuScene", "MainMenuScene"), stack());
	}

	/** Down, moves and up along y at these camera x, 40 ms apart, then the grid's snap; the grid's page offset. */
	float drag(LevelCooseScrollScene s, float y, float... xs) {
		// Down at the first x, moves at each middle x, up at the last, and then 3 s for the grid
		// to snap.
		touch(MotionEvent.ACTION_DOWN, xs[0], y);
		for (int i = 1; i < xs.length - 1; i++)
			touch(MotionEvent.ACTION_MOVE, xs[i], y);
		touch(MotionEvent.ACTION_UP, xs[xs.length - 1], y);
		run(3000);
		// The page offset is read from the first item's shift, so 0 means page 1 and -1020 page 2.
		return s.itemList.get(0).getX() - s.itemList.get(0).getInitialX();
	}

	@Test
	public void levelGridOfThreePagesOpensOnTheLevelToPlayAndTurnsByWholePages() {
		for (int i = 1; i <= 31; i++) {
			// Thirty-one levels in world 1. Those after 15 get new ids of 100 + i, and only level
			// 20 (id 120) is ToPlay.
			LevelDescriptor l = new LevelDescriptor(i > 15 ? 100 + i : i, 1, i, 0, i == 20 ? LevelDescriptor.ToPlay : LevelDescriptor.Unblocked);
			if (i > 15)
				app.databaseLevels.addLevel(l);
			else
				app.databaseLevels.updateLevel(l);
		}
		menu();
		tap(430, 235);
		tap(300, 290);
		LevelCooseScrollScene s = (LevelCooseScrollScene) top();
		assertEquals(31, s.itemList.size());
		// The grid opens on page 2, which holds the level to play. A tap with no move keeps it
		// there.
		assertEquals(-1020, drag(s, 80, 500), 0);
		// a quick swipe there and back over level 18 opens nothing; a short drag right snaps back
		assertEquals(-1020, drag(s, 202, 500, 250, 500, 500), 0);
		assertNull(started());
		// A 40 px drag right snaps back to page 2.
		assertEquals(-1020, drag(s, 80, 500, 540), 0);
		// A 400 px drag left turns to page 3, and a drag right of the same length turns back.
		assertEquals(-2040, drag(s, 80, 700, 300), 0);
		// on the last page one long move left can't pass it
		assertEquals(-2040, drag(s, 80, 1000, 50), 0);
		assertEquals(-1020, drag(s, 80, 300, 700), 0);
		// a 220 ms touch is a click or a hold, not both
		touch(MotionEvent.ACTION_DOWN, 500, 202);
		run(180);
		touch(MotionEvent.ACTION_UP, 500, 202);
		// The touch opens level 18 of the list (id 118) exactly once.
		assertEquals(118, app.LEVEL_TO_LOAD);
		assertEquals(CandyShaker.class.getName(), started().getComponent().getClassName());
		assertNull(started());
	}
}
