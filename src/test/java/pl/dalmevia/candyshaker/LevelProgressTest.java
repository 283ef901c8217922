/*
 * Plays real levels to their end and checks what a win leaves behind. It checks status and best
 * points in the level database, the world-box flags in shared preferences, and the launch status
 * and activity used to go back. A world's last level opens the next world. After such a win the
 * summary is asked for once before the world chooser.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a won level changes in the level database, the world boxes and the way back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {
	CandyShakerApp app = (CandyShakerApp) RuntimeEnvironment.getApplication();
	LevelDescriptors db = app.databaseLevels;

	/** The level won by its last candy with this much of the energy used. */
	CandyShaker win(int level, float used) {
		CandyShaker game = GameTest.start(level);
		game.EnergyUsed = used;
		while (!game.isEnded)
			game.objectOutOfTable();
		return game;
	}

	String started() {
		// Takes the next activity the application was asked to start, so each check uses up that
		// intent.
		return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void winKeepsTheBestPointsAndOpensOnlyABlockedNextLevel() {
		// A win using 25 of the energy scores 75. The level becomes Unblocked and only the next
		// level becomes ToPlay. Exiting asks for the main menu.
		win(3, 25).exitToMain();
		assertEquals(LevelDescriptor.Unblocked, db.getLevel(3).getStatus());
		assertEquals(75, db.getLevel(3).getPoints());
		assertEquals(LevelDescriptor.ToPlay, db.getLevel(4).getStatus());
		assertEquals(LevelDescriptor.Blocked, db.getLevel(5).getStatus());
		assertEquals(app.launchMain, app.launchStatus);
		assertTrue(started().endsWith("CandyShakerMain"));
		// A worse win, using 150, keeps the earlier 75.
		win(3, 150);
		assertEquals(75, db.getLevel(3).getPoints());
		// Level 5 is already Unblocked, so winning level 4 must not lower it to ToPlay. With no
		// energy used, level 4 scores 100.
		db.updateLevel(new LevelDescriptor(5, 1, 5, 40, LevelDescriptor.Unblocked));
		CandyShaker game = win(4, 0);
		assertEquals(LevelDescriptor.Unblocked, db.getLevel(5).getStatus());
		assertEquals(100, db.getLevel(4).getPoints());
		game.playNextLevel();
		assertEquals(5, app.LEVEL_TO_LOAD);
		assertTrue(started().endsWith("CandyShaker"));
		// Level 4 is not a world's last level, so box2 stays blocked.
		assertEquals(FourSpriteMenuItem.BLOCKED, app.getSharedPreferences("BOX_INFO", 0).getInt("box2", FourSpriteMenuItem.BLOCKED));
	}

	@Test
	public void aWorldsLastLevelOpensTheNextWorldAndItsSummaryShowsOnce() {
		// Winning level 15 opens level 16 and saves box2 as ACTIVE. The in-memory itemsStatus[2]
		// stays BLOCKED.
		CandyShaker game = win(15, 0);
		assertEquals(LevelDescriptor.ToPlay, db.getLevel(16).getStatus());
		assertEquals(FourSpriteMenuItem.ACTIVE, app.getSharedPreferences("BOX_INFO", 0).getInt("box2", FourSpriteMenuItem.BLOCKED));
		assertEquals(FourSpriteMenuItem.BLOCKED, app.itemsStatus[2]);
		// The first next-level after a world's end asks for the summary and marks box 1 as shown.
		// The second at 167 asks for the world chooser, and an ordinary level's exit asks for the
		// main menu.
		game.playNextLevel();
		assertEquals(app.launchSummary, app.launchStatus);
		assertTrue(started().endsWith("CandyShakerMain"));
		assertTrue(app.getSharedPreferences("BOX_INFO_SHOW", 0).getBoolean("box_1_show", false));
		win(15, 0).playNextLevel();
		assertEquals(app.launchWorld, app.launchStatus);
		win(7, 0).exitToMain();
		assertEquals(app.launchMain, app.launchStatus);

		// Level 45 also ends in the summary, but it leaves box_2_show unset.
		win(45, 0).exitToMain();
		assertEquals(app.launchSummary, app.launchStatus);
		assertEquals(LevelDescriptor.Unblocked, db.getLevel(45).getStatus());
		assertFalse(app.getSharedPreferences("BOX_INFO_SHOW", 0).getBoolean("box_2_show", false));
	}
}
