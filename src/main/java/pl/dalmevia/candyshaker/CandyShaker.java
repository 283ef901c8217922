/*
 * Runs one level as an AndEngine game over a Box2D world. onLoadEngine, onLoadResources,
 * onLoadScene and onLoadComplete run in that order: they set up the engine, pack the HUD and
 * button images into one atlas, build the physics world, Level and Hud from the level's XML, and
 * then turn on the accelerometer. After startGame, each reading sets the world's gravity and adds
 * to EnergyUsed. objectOutOfTable and the bad-item calls lower NumObjectsToShake or end the level.
 * win and loose set isEnded and lay a summary scene over the game. The exit methods either start
 * this activity again or return to CandyShakerMain with a launch status.
 */
package pl.dalmevia.candyshaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * The game activity: plays the level app.LEVEL_TO_LOAD on a table seen from above. Tilting and
 * shaking the device pushes the candies; each one shaken off the table counts down, a bad item
 * off the table or the energy used up loses.
 */
public class CandyShaker extends LayoutGameActivity implements IAccelerometerListener {

	/**
	 * These are the camera's size in scene units. RatioResolutionPolicy keeps this 1020:600 ratio
	 * on any screen, so the scene keeps its shape instead of stretching.
	 */
	public static int CAMERA_WIDTH = 1020;
	public static int CAMERA_HEIGHT = 600;

	public String BadBaterryName = "bad_candy_1";
	public String BadChiliName = "bad_candy_2";
	public String BadPoisonName = "bad_candy_3";

	CandyShakerApp app;
	Camera camera;
	Scene candyScene;
	PhysicsWorld physicsWorld;
	Sprite back;
	Body backBody;
	Hud hud;
	Level level;
	CandySounds sounds;
	PauseMenu pauseMenu;

	/**
	 * NumObjectsToShake is the number of candies still on the table. objectOutOfTable lowers it,
	 * win follows once it reaches 0, and the loss summary prints it.
	 */
	int NumObjectsToShake = 0;
	int TotalNumObjectsToShake = 0;
	/**
	 * Grows in onAccelerometerChanged and sets the win score. Using 7 of the 100 scores round(100
	 * - 7) = 93.
	 */
	float EnergyUsed = 0;
	/**
	 * The energy budget of every level: a reading costs its strength beyond rest times 0.02 s, so
	 * a steady tilt of 5 m/s2 at about 50 readings a second lasts 20 seconds.
	 */
	float EnergyTotal = 100;
	int countDownValue = 3;
	/**
	 * onAccelerometerChanged ignores readings before isStarted, while isPause is set and after
	 * isEnded. Once isEnded is set, startPause and objectOutOfTable do nothing and the back key
	 * leaves the activity.
	 */
	boolean isPause = false;
	boolean isStarted = false;
	boolean isEnded = false;

	BuildableBitmapTextureAtlas texture;
	BitmapTextureAtlas fontTexture;
	Font font;

	TextureRegion cross_red, cross_red2, hudRegion, pauseRegion, goRegion, energyRegion;
	TiledTextureRegion digitalsRegion, bigCount;
	TextureRegion backHUD, pauseHUD, winHUD, looseHUD, summaryMonkey;
	TextureRegion btnBack, btnBackSel, btnMenu, btnMenuSel, btnSound, btnSoundSel, btnMusic, btnMusicSel;
	TextureRegion btnVibrations, btnVibrationsSel, btnRestart, btnRestartSel, btnNext, btnNextSel;
	TextureRegion rotation_0, rotation_45;

	/**
	 * First of the engine's load steps; it keeps the application object that every later step
	 * reads for the level number and the settings.
	 */
	@Override
	public Engine onLoadEngine() {
		app = (CandyShakerApp) getApplication();
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		eo.setNeedsMusic(true);
		eo.setNeedsSound(true);
		// Touches run on the engine's update thread, the same thread that steps the physics, so
		// the pause and menu taps change the scene without racing the world step.
		eo.getTouchOptions().enableRunOnUpdateThread();
		eo.setWakeLockOptions(WakeLockOptions.BRIGHT);
		// The engine advances in steps of 1/60 s whatever the frame rate, so the physics and the
		// energy charge per reading stay the same on slow and fast devices.
		FixedStepEngine engine = new FixedStepEngine(eo, 60);
		// enableVibrator is needed before objectOutOfTable can call mEngine.vibrate.
		engine.enableVibrator(this);
		return engine;
	}

	@Override
	public void onLoadResources() {
		texture = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		cross_red = region("cross_red");
		cross_red2 = region("cross_red2");
		hudRegion = region("hud");
		pauseRegion = region("pause");
		goRegion = region("go");
		energyRegion = region("energy");
		backHUD = region("back_hud");
		pauseHUD = region("pause_hud");
		winHUD = region("win_hud");
		looseHUD = region("loose_hud");
		summaryMonkey = region("monkey");
		btnBack = region("btn_back");
		btnBackSel = region("btn_back_sel");
		btnMenu = region("btn_menu");
		btnMenuSel = region("btn_menu_sel");
		btnSound = region("btn_sound");
		btnSoundSel = region("btn_sound_sel");
		btnMusic = region("btn_music");
		btnMusicSel = region("btn_music_sel");
		btnVibrations = region("btn_vibra");
		btnVibrationsSel = region("btn_vibra_sel");
		btnRestart = region("btn_restart");
		btnRestartSel = region("btn_restart_sel");
		btnNext = region("btn_next");
		btnNextSel = region("btn_next_sel");
		rotation_0 = region("rotation_0");
		rotation_45 = region("rotation_45");
		// Digits 0 to 9, the separator and the blank; the countdown's 3, 2, 1.
		digitalsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, this, "game/numbers.png", 12, 1);
		bigCount = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, this, "game/count.png", 3, 1);
		// region() and the tiled calls only add sources to the atlas. build() has to place them
		// before loadTextures uploads the atlas. A build failure is printed, and loading carries
		// on.
		try {
			// The 2 is the spacing in pixels that the builder leaves between packed images, so
			// bilinear filtering does not bleed one image into the next.
			texture.build(new BlackPawnTextureBuilder<>(2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This is a 48-pixel, bold, antialiased black font with its own 256 by 256 atlas. win and
		// loose use it for the summary figures.
		font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48, true, Color.BLACK);
		mEngine.getTextureManager().loadTextures(texture, fontTexture);
		mEngine.getFontManager().loadFont(font);

		sounds = new CandySounds(this);
	}

	/**
	 * Loads the asset game/<name>.png into the shared atlas; for example "btn_back" becomes
	 * game/btn_back.png.
	 */
	private TextureRegion region(String name) {
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, this, "game/" + name + ".png");
	}

	@Override
	public Scene onLoadScene() {
		candyScene = new Scene();
		// A table seen from above: no gravity at rest, the readings set it while playing.
		physicsWorld = new PhysicsWorld(new Vector2(0, 0), false);
		// The contact listener is set before Level creates its bodies, so contacts from the first
		// step onward reach CandyContactor.
		physicsWorld.setContactListener(new CandyContactor(this));
		candyScene.registerUpdateHandler(physicsWorld);

		LevelLoader parser;
		try {
			// LEVEL_TO_LOAD 5 opens levels/level5.xml. A file that cannot be opened becomes an
			// IllegalStateException, which stops the scene load.
			parser = new LevelLoader(getAssets().open("levels/level" + app.LEVEL_TO_LOAD + ".xml"), this);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The level library's atlases have to be loaded before Level builds sprites from them.
		mEngine.getTextureManager().loadTextures(parser.getLvlLibrary().getBuildableTexture(),
				parser.getLvlLibrary().getTableBuildableTexture());
		// Loaded before Level is built, because the test of level 5 sees the first bad item's
		// status stored as true right after the start.
		app.loadBadCandyStatus();
		level = new Level(parser, physicsWorld, this);
		level.init();

		hud = new Hud(this);
		// Set as the camera's HUD, so it stays fixed over the scene and keeps drawing while a
		// child scene such as the pause menu covers the game.
		camera.setHUD(hud);
		return candyScene;
	}

	@Override
	public void onLoadComplete() {
		// Readings only start after the whole scene exists, and onAccelerometerChanged still drops
		// them until the countdown calls startGame.
		enableAccelerometerSensor(this);
		// View changes are posted to the UI thread so they do not depend on the thread that calls
		// onLoadComplete.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View loading = findViewById(R.id._loading);
				loading.startAnimation(AnimationUtils.loadAnimation(CandyShaker.this, R.anim.hide));
				loading.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main2;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview2;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The theme follows the activity: it starts again on each resume and pauses in onPause
		// before the engine pauses.
		playMusic();
	}

	@Override
	protected void onPause() {
		stopMusic();
		super.onPause();
	}

	/**
	 * Game mode 45 turns the reading by 45 degrees about the device's x axis first, so a device
	 * held at 45 degrees reads as lying flat.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData data) {
		// Readings during the countdown, the pause or a summary leave the gravity and energy as
		// they are. The tests show a candy that stays in place under a tilt during the countdown.
		if (!isStarted || isPause || isEnded)
			return;
		float x = data.getX(), y = data.getY(), z = data.getZ();
		// Take a device at 45 degrees reading y = z = g·c. Then y45 = g·c·c - g·c·c = 0 and z =
		// g·c·c + g·c·c = g, which is the flat reading (0, 0, g).
		if (!app.isGame_0) {
			final float c = (float) Math.cos(Math.PI / 4);
			float y45 = y * c - z * c;
			z = y * c + z * c;
			y = y45;
		}
		// Only x and y become gravity, because the table is seen from above; z only counts toward
		// the energy.
		physicsWorld.setGravity(new Vector2(x, y));
		// This is the distance of the reading from rest (0, 0, g), so lying still costs nothing.
		// For example, (-8, 0, 6) gives sqrt(64 + 3.81²) ≈ 8.86, which costs about 0.18 per
		// reading.
		float strength = (float) Math.sqrt(x * x + y * y + (z - SensorManager.GRAVITY_EARTH) * (z - SensorManager.GRAVITY_EARTH));
		EnergyUsed += strength * 0.02f;
		hud.updateEnergyBar();
		if (EnergyUsed >= EnergyTotal && NumObjectsToShake > 0) {
			// The loss is posted to the update thread so the summary scene is set there. Several
			// readings may post it before it runs, but loose returns at once after the first.
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					loose();
				}
			});
		}
	}

	public void playSound(int sound) {
		if (!app.isSound)
			return;
		// Codes 0 to 3 pick a sound; any other code, or sound turned off, plays nothing.
		if (sound == 0)
			sounds.menuButtonPress.play();
		else if (sound == 1)
			sounds.menuButtonBack.play();
		else if (sound == 2)
			sounds.gameStartCountdown.play();
		else if (sound == 3)
			sounds.gameStartStart.play();
	}

	public void playMusic() {
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The theme stays silent when music is off, when it was not loaded, or when another player
		// already has music playing.
		if (app.isMusic && sounds.theme != null && !audio.isMusicActive())
			sounds.theme.play();
	}

	public void stopMusic() {
		if (sounds.theme != null)
			sounds.theme.pause();
	}

	public void startGame() {
		isStarted = true;
	}

	public void startPause() {
		if (isEnded)
			return;
		isPause = true;
		sounds.toPause();
		pauseMenu = new PauseMenu(this);
		// The AndEngine flags mean: draw the game under the child scene, but do not update it or
		// pass it touches. The physics world is an update handler of candyScene, so it stops while
		// the child is shown.
		candyScene.setChildScene(pauseMenu, false, true, true);
	}

	public void stopPause() {
		candyScene.clearChildScene();
		isPause = false;
		// The pause sprite is registered again here; onKeyDown unregisters it before calling
		// startPause.
		hud.registerPauseSprite();
		sounds.fromPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go to the default handling. Returning true for back keeps the
		// activity from finishing on its own.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (isEnded) {
			exitToMain();
		} else if (isPause) {
			stopPause();
		} else {
			hud.unregisterPauseSprite();
			startPause();
		}
		return true;
	}

	public void objectOutOfTable() {
		// After a win or loss, candies still falling off do not count, vibrate or trigger a second
		// end.
		if (isEnded)
			return;
		NumObjectsToShake--;
		hud.update();
		if (app.isVibration)
			mEngine.vibrate(50);
		// Uses <= so that a count driven below 0 still wins.
		if (NumObjectsToShake <= 0)
			win();
	}

	public void objectOutOfTableBaterry() {
		loose();
	}

	public void objectOutOfTableChili() {
		loose();
	}

	public void objectOutOfTablePoison() {
		loose();
	}

	void win() {
		isEnded = true;
		// Points are the energy left as a percentage, never below 0. For example, 112 used of 100
		// gives round(-12), which becomes 0.
		int points = Math.max(0, Math.round(100 - EnergyUsed / EnergyTotal * 100));
		LevelDescriptors db = app.databaseLevels;
		LevelDescriptor done = db.getLevel(app.LEVEL_TO_LOAD);
		// A replay keeps the level's best score, so a worse run does not lower it.
		done.setPoints(Math.max(done.getPoints(), points));
		done.setStatus(LevelDescriptor.Unblocked);
		db.updateLevel(done);
		if (done.getTotalID() < db.getLevelCount()) {
			LevelDescriptor next = db.getLevel(done.getTotalID() + 1);
			// Only a blocked next level is opened, so a level already played or done keeps its
			// status.
			if (next.getStatus() == LevelDescriptor.Blocked) {
				next.setStatus(LevelDescriptor.ToPlay);
				db.updateLevel(next);
			}
		}
		// The last level of a world that has worlds after it marks the box at index getWorldID()
		// as active. takeWorldSummary uses w - 1 for a world's own index, so this is the box one
		// place further.
		if (done.getInWorldID() == LevelDescriptors.NUM_LEVELS_PER_WORLD && done.getWorldID() < LevelDescriptors.NUM_WORLDS) {
			app.loadBoxStatus();
			app.itemsStatus[done.getWorldID()] = FourSpriteMenuItem.ACTIVE;
			app.saveBoxStatus();
		}
		SummaryWin summary = new SummaryWin(this);
		summary.addText(new Text(250, 150, font, points + "%"));
		candyScene.setChildScene(summary, false, true, true);
		if (app.isSound)
			sounds.gameEndWin.play();
	}

	void loose() {
		// This guard handles a bad item falling off, or the energy running out, after the level
		// has already ended.
		if (isEnded)
			return;
		isEnded = true;
		SummaryLoose summary = new SummaryLoose(this);
		summary.addText(new Text(250, 150, font, String.valueOf(NumObjectsToShake)));
		candyScene.setChildScene(summary, false, true, true);
		if (app.isSound)
			sounds.gameEndLoose.play();
	}

	/**
	 * The world of the level played has its last level done and its summary not yet shown; the
	 * summary then counts as shown.
	 */
	boolean takeWorldSummary() {
		LevelDescriptor played = app.databaseLevels.getLevel(app.LEVEL_TO_LOAD);
		int w = played.getWorldID();
		// Worlds count from 1 and levels run on across worlds, so with n levels to a world, world
		// 2 ends at level 2n.
		LevelDescriptor last = app.databaseLevels.getLevel(w * LevelDescriptors.NUM_LEVELS_PER_WORLD);
		app.loadBoxStatusShow();
		if (last.getStatus() != LevelDescriptor.Unblocked || app.box_status_show[w - 1])
			return false;
		app.box_status_show[w - 1] = true;
		app.saveBoxStatusShow();
		return true;
	}

	void toMenu(byte launchStatus) {
		sounds.stopsSounds();
		app.launchStatus = launchStatus;
		// Sounds stop before the menu activity starts. launchStatus tells that activity which
		// screen to open.
		startActivity(new Intent(this, CandyShakerMain.class));
		finish();
	}

	public void exitToLevels() {
		toMenu(app.launchLevel);
	}

	public void exitToMain() {
		toMenu(takeWorldSummary() ? app.launchSummary : app.launchMain);
	}

	public void restartLevel() {
		sounds.stopsSounds();
		// LEVEL_TO_LOAD is unchanged, so the new instance replays the same level.
		startActivity(new Intent(this, CandyShaker.class));
		finish();
	}

	public void playNextLevel() {
		// A level before the end of its world moves on by one level. The last level of a world
		// goes to the menu instead, showing the world summary the first time.
		if (app.databaseLevels.getLevel(app.LEVEL_TO_LOAD).getInWorldID() < LevelDescriptors.NUM_LEVELS_PER_WORLD) {
			app.LEVEL_TO_LOAD++;
			restartLevel();
		} else
			toMenu(takeWorldSummary() ? app.launchSummary : app.launchWorld);
	}
}
