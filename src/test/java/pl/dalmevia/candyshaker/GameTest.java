/*
 * Each test starts CandyShaker the way the menus do: it sets LEVEL_TO_LOAD and gives the shadowed
 * device an accelerometer. MenuDriver.run advances the engine between steps. tilt sends readings
 * through the shadowed SensorManager into onAccelerometerChanged, and tap and back act on the
 * activity. The tests then read the game's fields, the HUD tiles, the bodies of named level
 * objects and the next started intent. Settings such as isSound are changed on the shared
 * application before play, so the game reads them from its first step.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.dalmevia.candyshaker.MenuDriver.run;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The game activity started as the menus start it and played through its surface view. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	CandyShakerApp app = (CandyShakerApp) RuntimeEnvironment.getApplication();
	CandyShaker game;
	SensorManager sensors;

	/** The level chooser sets LEVEL_TO_LOAD and starts the game activity; the device has an accelerometer. */
	static CandyShaker start(int level) {
		CandyShakerApp app = (CandyShakerApp) RuntimeEnvironment.getApplication();
		app.LEVEL_TO_LOAD = level;
		// Without an accelerometer sensor here, enableAccelerometerSensor in onLoadComplete would
		// find nothing to listen to.
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return Robolectric.buildActivity(CandyShaker.class).setup().get();
	}

	void play(int level) {
		game = start(level);
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	}

	/** A reading in Android's device axes: the right edge lowered reads a negative x. */
	void tilt(float x, float y, float z) {
		// The event goes to every registered listener, and that includes the engine's
		// accelerometer listener, which calls onAccelerometerChanged.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** A tap at camera coordinates on the render surface view. */
	void tap(float x, float y) {
		MenuDriver.tap(game, x, y);
	}

	void back() {
		// This reaches onKeyDown; run(40) then lets the engine apply the change.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(40);
	}

	LevelObject named(String name) {
		// Searches only layer "1" and returns null when no object there has the name.
		for (LevelObject o : game.level.parser.getLvlLayers().getLayerByName("1").getLayerObjects())
			if (o.getName().equals(name))
				return o;
		return null;
	}

	Intent next() {
		// The shadow application records each started intent; each call takes the next one.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void playLevelCountdownShakeAndFirstBadItem() {
		play(5);
		assertEquals(2, game.TotalNumObjectsToShake);
		// Tiles 2 and 4 of the score both show the digit 2, the two candies of level 5.
		assertEquals(2, game.hud.score.score[2].getCurrentTileIndex());
		assertEquals(2, game.hud.score.score[4].getCurrentTileIndex());
		Vector2 start = new Vector2(named("candy").getBody().getPosition());
		assertTrue(named("bad_candy_1").getFace().getLastChild().isVisible());
		assertTrue(app.getSharedPreferences("BAD_CANDY_STATUS", 0).getBoolean("bad_candy_1", false));

		run(1150);
		assertTrue(game.hud.count.isVisible());
		assertEquals(0, game.hud.count.getCurrentTileIndex());
		// This tilt comes during the countdown and is ignored, so the candy is still at its start
		// when "go" shows.
		tilt(-8, 0, 6);
		run(3300);
		assertTrue(game.hud.go.isVisible());
		assertEquals(start, named("candy").getBody().getPosition());
		run(1200);
		assertTrue(game.isStarted);
		assertFalse(game.hud.go.isVisible());

		tilt(-4, 0, 9);
		run(500);
		tilt(0, 0, SensorManager.GRAVITY_EARTH);
		run(500);
		// After the game starts, the reading of -4 on x moves the candy toward larger x.
		assertTrue(named("candy").getBody().getPosition().x > start.x);
		assertTrue(game.hud.progres.getWidth() < 210);
		assertTrue(named("bad_candy_1").getFace().getLastChild().isVisible());
		run(3000);
		assertFalse(named("bad_candy_1").getFace().getLastChild().isVisible());
		assertFalse(game.isEnded);
	}

	@Test
	public void lastCandyOffTheTableWinsAndNextStartsLevelTwo() {
		play(1);
		// After this run the countdown is over, so the tilt below moves the table.
		run(5600);
		tilt(-8, 0, 6);
		run(4000);
		assertEquals(0, game.NumObjectsToShake);
		assertEquals(0, game.hud.score.score[2].getCurrentTileIndex());
		SummaryWin win = (SummaryWin) game.candyScene.getChildScene();
		assertTrue(((Text) win.background.getLastChild()).getText().endsWith("%"));
		assertEquals(1, game.sounds.gameEndWin.getPlayCount());
		// The 50 ms comes from the vibrate in objectOutOfTable.
		assertEquals(50, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(LevelDescriptor.Unblocked, app.databaseLevels.getLevel(1).getStatus());
		// More than 90 points means that under 10 of the 100 units of energy were spent.
		assertTrue(app.databaseLevels.getLevel(1).getPoints() > 90);
		assertEquals(LevelDescriptor.ToPlay, app.databaseLevels.getLevel(2).getStatus());

		// This taps the next button of the win summary. Level 1 is not last in its world, so
		// playNextLevel starts level 2.
		tap(520 + 55, 365 + 45);
		Intent i = next();
		assertEquals(CandyShaker.class.getName(), i.getComponent().getClassName());
		assertEquals(2, app.LEVEL_TO_LOAD);
		assertTrue(game.isFinishing());
	}

	@Test
	public void batteryOffTheTableLosesAndRestartReplays() {
		play(5);
		run(5600);
		tilt(12, 0, 5);
		run(3000);
		assertTrue(game.isEnded);
		// The battery fell first, so both candies are still counted, and the loss summary prints
		// "2".
		assertEquals(2, game.NumObjectsToShake);
		SummaryLoose lose = (SummaryLoose) game.candyScene.getChildScene();
		assertEquals("2", ((Text) lose.background.getLastChild()).getText());
		assertEquals(1, game.sounds.gameEndLoose.getPlayCount());
		assertEquals(0, game.sounds.gameEndWin.getPlayCount());
		// Only win writes level statuses, so a loss leaves level 5 blocked.
		assertEquals(LevelDescriptor.Blocked, app.databaseLevels.getLevel(5).getStatus());

		tap(390 + 55, 300 + 45);
		assertEquals(CandyShaker.class.getName(), next().getComponent().getClassName());
		assertEquals(5, app.LEVEL_TO_LOAD);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsCountdownAndPhysicsBackResumesMenuLeaves() {
		play(1);
		run(2000);
		tap(980, 560);
		assertTrue(game.isPause);
		assertTrue(game.candyScene.getChildScene() instanceof PauseMenu);
		int count = game.countDownValue;
		run(3000);
		// The countdown value holds while the pause menu stops updates to the game scene.
		assertEquals(count, game.countDownValue);
		back();
		assertFalse(game.isPause);
		assertNull(game.candyScene.getChildScene());
		run(4000);
		assertTrue(game.isStarted);

		tilt(-6, 0, 7);
		run(300);
		back();
		assertTrue(game.isPause);
		Vector2 at = new Vector2(named("candy").getBody().getPosition());
		run(1000);
		// The child scene's update flag stops the physics world, so the candy does not move during
		// the pause.
		assertEquals(at, named("candy").getBody().getPosition());
		tilt(6, 0, 7);
		// This reading comes during the pause and is dropped, so the x of 6 was set by the -6
		// reading taken before the pause.
		assertEquals(6, game.physicsWorld.getGravity().x, 0);

		tap(650 + 55, 165 + 45);
		assertEquals(CandyShakerMain.class.getName(), next().getComponent().getClassName());
		// The menu button leaves through exitToLevels, which passes launchLevel to toMenu.
		assertEquals(app.launchLevel, app.launchStatus);
		assertTrue(game.isFinishing());
	}

	@Test
	public void soundMusicAndVibrationFollowTheSettings() {
		app.isSound = false;
		app.isMusic = true;
		app.isVibration = false;
		play(1);
		assertTrue(game.sounds.theme.isPlaying());
		run(5600);
		// With sound off, playSound plays nothing, not even the countdown sound.
		assertEquals(0, game.sounds.gameStartCountdown.getPlayCount());

		tap(980, 560);
		// The music and sound volumes read 0 while the pause menu is open, and again after leaving
		// it with the music turned off.
		assertEquals(0, game.sounds.mm.getMasterVolume(), 0);
		tap(460 + 55, 165 + 45);
		assertFalse(app.isMusic);
		assertFalse(game.sounds.theme.isPlaying());
		assertFalse(app.getSharedPreferences("DATA_INFO", 0).getBoolean("Music", true));
		tap(890 + 55, 470 + 45);
		assertFalse(game.isPause);
		assertEquals(0, game.sounds.mm.getMasterVolume(), 0);
		assertEquals(0, game.sounds.sm.getMasterVolume(), 0);

		tilt(-8, 0, 6);
		run(4000);
		assertTrue(game.isEnded);
		assertEquals(0, game.sounds.gameEndWin.getPlayCount() + game.sounds.menuButtonPress.getPlayCount());
		// With vibration off, objectOutOfTable skips vibrate, so no time is recorded.
		assertEquals(0, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void shakeCostsEnergyBeyondRestInEitherModeAndRunningOutLoses() {
		play(1);
		run(5600);
		float g = SensorManager.GRAVITY_EARTH, c = (float) Math.cos(Math.PI / 4);
		tilt(0, 0, g);
		// A flat reading (0, 0, g) is exactly rest, so it costs nothing.
		assertEquals(0, game.EnergyUsed, 1e-4);
		app.isGame_0 = false;
		// In mode 45 this reading turns into (0, 0, g): it costs nothing and leaves zero gravity.
		tilt(0, g * c, g * c);
		assertEquals(0, game.EnergyUsed, 1e-4);
		assertEquals(0, game.physicsWorld.getGravity().len(), 1e-4);
		tilt(0, 0, g);
		// In mode 45, a flat device gives y45 = -g·c and z = g·c. That sets gravity y to -g·c, and
		// its distance from rest costs energy.
		assertEquals(-g * c, game.physicsWorld.getGravity().y, 1e-4);
		assertTrue(game.EnergyUsed > 0);
		app.isGame_0 = true;
		// Each reading of g + 100 costs 100 × 0.02 = 2, so 50 readings or fewer use up the 100.
		// run(40) then lets the posted loss run, and the extra posts do nothing.
		for (int i = 0; i < 60; i++)
			tilt(0, 0, g + 100);
		run(40);
		assertTrue(game.isEnded);
		assertEquals("1", ((Text) ((SummaryLoose) game.candyScene.getChildScene()).background.getLastChild()).getText());
		assertEquals(1, game.sounds.gameEndLoose.getPlayCount());
	}

	@Test
	public void freeSliderOfAShippedLevelTurnsAtEachEndOfItsTrail() {
		play(30);
		run(5600);
		tilt(0, 0, SensorManager.GRAVITY_EARTH);
		Vector2 v = named("suwak_free").getBody().getLinearVelocity();
		float vx = v.x, min = 1020, max = 0;
		int turns = 0;
		// Samples 120 × 100 of run time. turns counts each sign change of the slider's x velocity
		// between two samples.
		for (int i = 0; i < 120; i++) {
			run(100);
			v = named("suwak_free").getBody().getLinearVelocity();
			turns += v.x * vx < 0 ? 1 : 0;
			vx = v.x;
			min = Math.min(min, named("suwak_free").getFace().getX());
			max = Math.max(max, named("suwak_free").getFace().getX() + 48);
		}
		assertEquals(3, turns);
		assertEquals(2, v.len(), 1e-3);
		// it turns where its ends reach the bounds at 330..346 and 674..690, sampled every 6.4 px
		assertTrue(min < 352 && max > 668);
	}

	@Test
	public void candyUnderASidewaysTiltMovesAlongIt() {
		play(1);
		run(5600);
		Vector2 start = new Vector2(named("candy").getBody().getPosition());
		tilt(-6, 0, 7);
		run(400);
		Vector2 moved = named("candy").getBody().getPosition().cpy().sub(start);
		assertTrue(moved.x > 0.1f);
		// The reading has no y part, so the candy moves along x with a slope below 0.02.
		assertEquals(0, moved.y / moved.x, 0.02);
	}
}
