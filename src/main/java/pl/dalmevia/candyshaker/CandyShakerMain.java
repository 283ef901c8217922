/*
 * Runs the game's menu screen on AndEngine: it sets up a fixed 1020 by 600 landscape camera, loads
 * every menu texture, sound and the looping theme, and then picks the first scene from the launch
 * status kept on the shared application object. Menu scenes are kept in app.scenes as a stack
 * whose top is index 0, and the back key closes that top scene or ends the activity. The lifecycle
 * methods pause and resume the theme, run a splash fade on return visits, count launches for a
 * rate-the-app prompt, and start or stop analytics sessions. Its other methods open store or web
 * pages, or start the game activity.
 */
package pl.dalmevia.candyshaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class CandyShakerMain extends LayoutGameActivity {

	/**
	 * Shared application object holding the launch status, sound and music flags, the scene stack
	 * and LEVEL_TO_LOAD; onCreate and onLoadEngine both fetch it.
	 */
	CandyShakerApp app; 
	
	public MusicManager mm;

	public SoundManager sm;

	/**
	 * Logical screen size used for the camera and the ratio resolution policy, so the 1020:600
	 * aspect is kept on any display.
	 */
	public int CAMERA_WIDTH = 1020;
	public int CAMERA_HEIGHT = 600;
	/**
	 * Number of tutorial images loaded into tutorlalStep, named tutorial_1 up to tutorial_4.
	 */
	public int SPTEPS = 4;

	public Sound pressSound;
	public Sound backSound;

	/**
	 * The layout's _loading view, faded out by updateHandler when the activity is re-entered from
	 * another launch status.
	 */
	private View splash;

	public Music theme; 
	
	public Camera mCamera;

	TextureRegion mainBack;

	TextureRegion b3;

	TextureRegion b2;

	TextureRegion mainBackLeft;

	TextureRegion gameLogoBig;
	
	TextureRegion gameLogoSmall;

	TextureRegion dalmeviaLogo;

	TextureRegion selectLevel;

	TextureRegion selectBox;

	TextureRegion buttonCloseSel;

	TextureRegion buttonClose;

	TextureRegion buttonNextSel;

	TextureRegion buttonNext;

	TextureRegion facebook;
	
	/**
	 * Buildable atlases are packed automatically at build time, while the plain BitmapTextureAtlas
	 * fields below need explicit pixel offsets for each region.
	 */
	BuildableBitmapTextureAtlas texture1;

	BuildableBitmapTextureAtlas texture2;

	BuildableBitmapTextureAtlas texture3;

	BuildableBitmapTextureAtlas texture4;

	BuildableBitmapTextureAtlas texture5;

	BuildableBitmapTextureAtlas texture6;

	BitmapTextureAtlas tb2;

	BitmapTextureAtlas tb3;

	BitmapTextureAtlas sum;
	
	TextureRegion sumBlink;

	TextureRegion sumMonkey;
	
	TextureRegion gaetOtherGame;

	TextureRegion buttonLevelUnactSel;

	TextureRegion buttonLevelUnact;

	TextureRegion buttonLevelAtcSel;

	TextureRegion buttonLevelAct;

	TextureRegion buttonStartSel;

	TextureRegion buttonStart;

	TextureRegion buttonVibraSel;

	TextureRegion buttonVibra;

	TextureRegion buttonSoundSel;

	TextureRegion buttonSound;

	TextureRegion buttonMusicSel;

	TextureRegion buttonMusic;

	TextureRegion buttonHelpSel;

	TextureRegion buttonHelp;

	TextureRegion buttonBackSel;

	TextureRegion buttonBack;

	TextureRegion levelPinOutside;

	TextureRegion levelPinInside;

	public WorldChooseMenuScene worldMenuScene;

	TextureRegion[] comicsRegions;

	SplashScene spalshMenuScene;

	MainMenuScene mainMenuScene;

	TextureRegion tutorialFrame;

	TextureRegion w1;
	TextureRegion w1Selected;
	TextureRegion w1d;
	TextureRegion w2;
	TextureRegion w2Blocked;
	TextureRegion w2Selected;
	TextureRegion w2d;
	TextureRegion w3;
	TextureRegion w3Blocked;
	TextureRegion w3Selected;
	TextureRegion w3d;
	TextureRegion[] tutorlalStep;
	TextureRegion rateBack;
	TextureRegion w2ToBuy;
	TextureRegion w3ToBuy;
	
	TextureRegion rotation_0;
	TextureRegion rotation_45;
	
	TextureRegion sparkRegion;
	
	GoogleAnalyticsTracker tracker; 
	
	TiledTextureRegion digitals;

	/**
	 * Rating prompt thresholds read by onCreate: the prompt needs at least three launches and a
	 * first-launch time no later than now plus this delay.
	 */
	private static final int DAYS_UNTIL_PROMPT = 0;
	private static final int LAUNCHES_UNTIL_PROMPT = 3;
	private static final String APP_TITLE = "CandyShaker";
	private static final String APP_PNAME = "pl.dalmevia.candyshaker";

	private static final String OTHER_APP_PNAME = "pl.dalmevia.caps.admob";

	
	/**
	 * Set by showRateIt and cleared by hideRateIt once the user is sent to the store page.
	 */
	public boolean doShowRateIt = false;
	
	@Override
	public Engine onLoadEngine() {

		// The camera covers the whole logical area from 0,0, so scene coordinates match
		// CAMERA_WIDTH by CAMERA_HEIGHT.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions eo = new EngineOptions(true,EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		eo.setNeedsMusic(true);
		eo.setNeedsSound(true);
		// Touch events are run on the engine's update thread, so scene touch handlers do not race
		// with scene updates.
		eo.getTouchOptions().enableRunOnUpdateThread();
		// Keeps the screen bright and on while the activity is shown.
		eo.setWakeLockOptions(WakeLockOptions.BRIGHT);

		// Fixed-step engine running updates at 60 steps per second, which makes timer handlers
		// such as the splash timer advance in fixed steps.
		FixedStepEngine engine = new FixedStepEngine(eo, 60);
		engine.enableVibrator(this);

		// AndEngine's BaseGameActivity.onCreate calls onLoadEngine before this class's onCreate
		// assigns app, so the application is fetched here if needed.
		if(app == null)
			app = ((CandyShakerApp) getApplication());

		if(app.launchStatus != app.launchSplash) // do not go if app was launching
			engine.registerUpdateHandler(updateHandler);

		return engine;
	}

	/**
	 * One-shot handler: on the first engine update it removes itself and, on the UI thread, starts
	 * the hide animation on the loading view.
	 */
	IUpdateHandler updateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Unregistering first keeps the fade from being queued on every later frame.
			if(mEngine != null){
				mEngine.unregisterUpdateHandler(this); 
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(splash != null){
							// An animation already attached is left alone, so a fade in progress
							// is not restarted.
							if(splash.getAnimation() == null){
								splash.setAnimation(AnimationUtils.loadAnimation(CandyShakerMain.this, R.anim.hide));
								findViewById(R.id._loading).setVisibility(View.INVISIBLE);
							}
							splash.invalidate();
						}
					}
				});	
			}
		}

		@Override
		public void reset() {

		}
	};

	@Override
	public void onLoadResources() {
		// All atlases are 1024 by 1024; an asset that does not fit in its atlas makes build or
		// region creation fail.
		this.texture1 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.texture2 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		this.texture3 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.texture4 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.texture5 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tb2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tb3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.sum = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.texture6 = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mainBack =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture1, this, "menu/menu_bg.jpg");
		this.mainBackLeft =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture1, this, "menu/menu_bg_bok.png");

		this.gameLogoBig =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/logo_big.png");
		this.gameLogoSmall =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/logo_small.png");
		this.dalmeviaLogo =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/dalmevia_logo.png");
		this.selectLevel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/select_level_sign.png");
		this.selectBox =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/select_box_sign.png");
		this.buttonBack =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_back.png");
		this.buttonBackSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_back_select.png");
		this.buttonHelp =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_help.png");
		this.buttonHelpSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_help_select.png");
		this.buttonMusic =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_music.png");
		this.buttonMusicSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_music_select.png");
		this.buttonSound =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_sound.png");
		this.buttonSoundSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_sound_select.png");
		this.buttonVibra =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_vibra.png");
		this.buttonVibraSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture2, this, "menu/btn_vibra_select.png");
		this.buttonStart =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_start.png");
		this.buttonStartSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_start_select.png");
		this.buttonLevelAct =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_active.png");
		this.buttonLevelAtcSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_active_select.png");
		this.buttonLevelUnact =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_lock.png");
		this.buttonLevelUnactSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_lock_select.png");
		this.buttonClose =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_x.png");
		this.buttonCloseSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_x_select.png");
		this.buttonNext =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_next.png");
		this.buttonNextSel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/btn_next_select.png");
		this.levelPinOutside =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_pin_outside.png");
		this.levelPinInside =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture3, this, "menu/level_pin_inside.png");
		this.tutorialFrame =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/tutorial_frame.png");
		this.w1 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_1.png");
		this.w1Selected =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_1_select.png");
		this.w2 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_2.png");
		this.w2Selected =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_2_select.png");
		this.w2Blocked =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_2_lock.png");
		this.w3 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_3.png");
		this.w3Selected =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_3_select.png");
		this.w3Blocked =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture4, this, "menu/box_3_lock.png");

		// Six comic pages, komiks_1 to komiks_6, all packed into texture6.
		this.comicsRegions = new TextureRegion[6];
		for (int i = 0; i < comicsRegions.length; i++) {
			this.comicsRegions[i] =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture6, this, "menu/komiks_" + (i + 1) + ".png");	
		}

		this.tutorlalStep = new TextureRegion[SPTEPS]; 
		for (int i = 0; i < SPTEPS; i++) {
			this.tutorlalStep[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture5, this, "menu/tutorial_" + (i + 1) + ".png");	
		}
		// Tiled region with 11 columns in one row, so a frame index from 0 to 10 picks one tile.
		this.digitals =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.texture3, this, "menu/numbers_big.png", 11, 1);
		this.rateBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture5, this, "menu/rate.png");
		// Regions on tb2, tb3 and sum are placed by hand; a large image sits at 0,0 and smaller
		// ones start at row 615 or 605 or column 700, so any new image must not overlap these
		// rectangles.
		this.b2 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb2, this, "menu/menu_bg2.jpg",0,0);
		this.b3 =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb3, this, "menu/menu_bg3.jpg",0,0);
		this.w1d =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb2, this, "menu/level_select_box1.png",0,615);
		this.w2d =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb2, this, "menu/level_select_box2.png",250,615);
		this.w3d =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb2, this, "menu/level_select_box3.png",500,615);

		this.sparkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb3, this, "menu/konfetti.png",0,615);
		this.rotation_0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb3, this, "menu/btn_angle_0.png",50,615);
		this.rotation_45 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tb3, this, "menu/btn_angle_45.png",200,615);
		
		this.w2ToBuy =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/box_2_buy.png",700,0);
		this.w3ToBuy =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/box_3_buy.png",700,200);
		this.sumBlink =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/blask.png",0,0);
		this.sumMonkey =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/finish_scr.png",0,605);
		this.gaetOtherGame=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/menu_btn_moregames.png",700,400);
		this.facebook =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sum, this, "menu/menu_btn_facebook.png",700,600);

		try {
			// Each buildable atlas is packed with 2 pixels of spacing between regions; build must
			// come before loadTexture, and an exception from any build skips loading every atlas
			// after it in this block.
			this.texture1.build(new BlackPawnTextureBuilder<>(2));
			this.texture2.build(new BlackPawnTextureBuilder<>(2));
			this.texture3.build(new BlackPawnTextureBuilder<>(2));
			this.texture4.build(new BlackPawnTextureBuilder<>(2));
			this.texture5.build(new BlackPawnTextureBuilder<>(2));
			this.texture6.build(new BlackPawnTextureBuilder<>(2));
			mEngine.getTextureManager().loadTexture(texture1);
			mEngine.getTextureManager().loadTexture(texture2);
			mEngine.getTextureManager().loadTexture(texture3);
			mEngine.getTextureManager().loadTexture(texture4);
			mEngine.getTextureManager().loadTexture(texture5);
			mEngine.getTextureManager().loadTexture(texture6);
			mEngine.getTextureManager().loadTexture(tb2);
			mEngine.getTextureManager().loadTexture(tb3);
			mEngine.getTextureManager().loadTexture(sum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sm = getSoundManager();
		mm = getMusicManager();
		// Theme loudness is capped at 70 percent through the music manager rather than on the
		// Music object.
		mm.setMasterVolume(0.7f);

		try {
			this.backSound = SoundFactory.createSoundFromAsset(sm , this, "sounds/MenuButtonBack.ogg");
			this.pressSound = SoundFactory.createSoundFromAsset(sm , this, "sounds/MenuButtonPress.ogg");
			// theme stays null if this load fails, which playMusic and stopMusic check before use.
			this.theme = MusicFactory.createMusicFromAsset(mm, this, "sounds/menu.ogg");
			this.theme.setLooping(true);
		} catch (IOException e) {
			// if sound loading fails then game will be played without sound
			app.isMusic = false;
			// With both flags off, playSound never touches pressSound or backSound, which may be unset
			// after this failure.
			app.isSound = false;
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {

		// Logs the current time in GMT as yyyyMMddHHmmss for debugging; the string is not used
		// elsewhere.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		String time = df.format(new Date(System.currentTimeMillis()));
		Log.d("TIME TIME TIME TIME TIME", "time: " +time);
		
		// Starts an analytics session with a 10 second dispatch interval and records one view of
		// the menu; onStop ends the session.
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-00000000-0", 10, this.getApplication());
		tracker.trackPageView("CandyShaker Menu");
		tracker.dispatch();
		
		// super.onCreate sets the layout from getLayoutID, so findViewById for _loading only works
		// after this call.
		super.onCreate(pSavedInstanceState);

		Crashlytics.start(this);

		app = ((CandyShakerApp) getApplication());
		app.loadData();
		app.loadBoxStatus();

		// The scene stack is replaced with an empty list on every creation, so stack depth counts
		// only scenes built by this activity instance.
		app.scenes = new ArrayList<>();

		// On a splash launch the loading view is hidden at once, because the SplashScene covers
		// startup; on other launches it stays visible until updateHandler fades it.
		if(app.launchStatus == app.launchSplash){
			this.splash = findViewById(R.id._loading);
			if(this.splash != null)
				this.splash.setVisibility(View.INVISIBLE);
		}
		else 
			this.splash = findViewById(R.id._loading);

	
	 // Launch tracking for the rate prompt lives in the "apprater" preferences, and all edits are
	 // saved together by the commit at the end.
	 SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
     SharedPreferences.Editor editor = prefs.edit();
     
     // Increment launch counter
     long launch_count = prefs.getLong("launch_count", 0) + 1;
     editor.putLong("launch_count", launch_count);

     // Get date of first launch
     Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
     // A stored value of 0 means no first launch was recorded yet, so the first run stores the
     // current time.
     if (date_firstLaunch == 0) {
         date_firstLaunch = System.currentTimeMillis();
         editor.putLong("date_firstlaunch", date_firstLaunch);
     }

     
     // Wait at least n days before opening
     if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
         // With DAYS_UNTIL_PROMPT at 0, this passes unless the clock reads earlier than the stored
         // first-launch time.
         if (System.currentTimeMillis() >= date_firstLaunch +(DAYS_UNTIL_PROMPT )) {
         	if (!prefs.getBoolean("dontshowagain", false)) { 
                 showRateIt();
             }
         }
     }
     editor.commit();
	}
	
	public void showRateIt() {
		// Only raises the flag; it does not draw anything by itself.
		doShowRateIt = true;

	}

	/**
	 * remove RATE US sign and send user to Google play application page 
	 */
	public void hideRateIt() {
		// Saving dontshowagain stops onCreate from raising the prompt flag on any later launch.
		SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if (editor != null) {
	
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+APP_PNAME));
		startActivity(intent);
		
		doShowRateIt = false;
		// Needs mainMenuScene and its gameRateMe entity to exist; removing the touch area as well
		// as hiding it keeps the hidden sign from still taking taps.
		mainMenuScene.unregisterTouchArea(mainMenuScene.gameRateMe);	
			mainMenuScene.gameRateMe.setVisible(false);
	}
	@Override
	protected void onResume() {
		// On return visits any leftover hide animation is cleared so the loading view is redrawn
		// without it.
		if(this.app.launchStatus != this.app.launchSplash){
			splash.setAnimation(null);
			splash.invalidate();
		}
		// On the first resume theme can still be null, because onLoadResources may not have run
		// yet; playMusic allows for that.
		playMusic();
		super.onResume();

		// Facebook app-event activation and the matching deactivation in onPause are both gated by
		// the same campaign flag, so they stay paired.
		if (app.getShowCampaign()) {
			AppEventsLogger.activateApp(this);
		}
	}
	@Override
	protected void onPause() {
		// Pausing rather than stopping lets playMusic resume the theme where it left off.
		stopMusic();
		super.onPause();

		if (app.getShowCampaign()) {
			AppEventsLogger.deactivateApp(this);
		}

	}
	
	
	@Override
	public Scene onLoadScene() {
		Scene result;

		// Saved data is reloaded so the menus built below see current progress.
		app.loadData();
		// Splash launch: the splash scene is the root, and after 3 seconds a one-shot timer sets
		// the main menu as its child, pushes it on the stack and starts music.
		if(this.app.launchStatus == this.app.launchSplash){
			mainMenuScene = new MainMenuScene(this);
			this.spalshMenuScene = new SplashScene(this);
			result = this.spalshMenuScene;

			this.spalshMenuScene.registerUpdateHandler(new TimerHandler(3f, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					CandyShakerMain.this.mEngine.getScene().setChildScene(mainMenuScene);
					CandyShakerMain.this.app.scenes.add(mainMenuScene);
					CandyShakerMain.this.playMusic();
				}
			}));
			this.app.launchStatus = this.app.launchSplash;
		}
		else if(this.app.launchStatus == this.app.launchLevel){
			CandyShakerMain.this.app.launchStatus = this.app.launchSplash;
			playMusic();
			result = goToLevelsMenu();
		}
		else if(app.launchStatus == app.launchWorld){
			CandyShakerMain.this.app.launchStatus = this.app.launchSplash;
			playMusic();
			result = goToWorldsMenu();
		}
		else if(app.launchStatus == app.launchSummary){
			CandyShakerMain.this.app.launchStatus = this.app.launchSplash;
			playMusic();
			result = goToWorldsSummary();
		}
		else{ // other launches
			this.mainMenuScene = new MainMenuScene(this); // set main scene
			this.app.launchStatus = this.app.launchSplash; 
			app.scenes.add(mainMenuScene);
			result = this.mainMenuScene;
			playMusic();
		}

		return result;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	protected int getLayoutID() {
		return R.layout.main2;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview2;
	}

	/**
	 * Plays the theme only if music is enabled, it loaded, and no other audio source is already
	 * playing music on the device.
	 */
	public void playMusic() {
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		if((this.app.isMusic) && (this.theme != null)&& !audio.isMusicActive()){
			this.theme.play();
		}
	}

	public void stopMusic() {
		if(this.theme != null){
			this.theme.pause();
		}
	}

	/**
	 * play sounds
	 * @param pressed - 0 plays the press sound, 1 plays the back sound
	 */
	public void playSound(int pressed){
		// With sound off, no sound field is touched, even if loading failed; any code other than 0
		// or 1 plays nothing.
		if(this.app.isSound){
			if(pressed == 0){
				this.pressSound.play();
			}else if(pressed == 1){
				this.backSound.play();
			}
		}
	}

	/**
	 * go to level menu
	 * @return level choose root scene level menu
	 */
	public MainMenuScene goToLevelsMenu() {
		// Builds main, world and level menus as a chain of child scenes, inserting each at index 0
		// so the stack ends as chooser, world, main.
		this.mainMenuScene = new MainMenuScene(this);
		app.scenes.add(0, mainMenuScene);
		WorldChooseMenuScene worldMenuScene = new WorldChooseMenuScene(CandyShakerMain.this);
		app.scenes.add(0, worldMenuScene);
		// The flags are AndEngine's modal draw, update and touch: the parent still draws but stops
		// updating and taking touches while the child is shown.
		mainMenuScene.setChildScene(worldMenuScene, false, true, true);
		int w = 1;
		// The world is picked from the level number in blocks of 15: for example, 22 gives world 2
		// and 31 gives world 3.
		if(app.LEVEL_TO_LOAD <= 15){
			w = 1;
		}else if(app.LEVEL_TO_LOAD > 15 && app.LEVEL_TO_LOAD <= 30){
			w = 2;
		} else
			w = 3;

		LevelCooseScrollScene choose = new LevelCooseScrollScene(CandyShakerMain.this, w);
		app.scenes.add(0, choose);
		worldMenuScene.setChildScene(choose, false, true, true);

		return mainMenuScene;
	}
	
	/**
	 * like goToLevelsMenu but just go to worlds menu
	 * @return world choose root scene level menu
	 */
	public MainMenuScene goToWorldsMenu() {
		// Same chain as goToLevelsMenu but stops at the world chooser, leaving the stack as world,
		// main.
		this.mainMenuScene = new MainMenuScene(this);
		app.scenes.add(0, mainMenuScene);
		WorldChooseMenuScene worldMenuScene = new WorldChooseMenuScene(CandyShakerMain.this);
		app.scenes.add(0, worldMenuScene);
		mainMenuScene.setChildScene(worldMenuScene, false, true, true);
		return mainMenuScene;
	}
	
	/**
	 * start first level 
	 */
	public void launchFirstLevel(){

		Intent i = new Intent(this, CandyShaker.class);
		// LEVEL_TO_LOAD must be set before the game activity starts, since that activity reads it
		// from the shared app; finish removes the menu from the back stack.
		app.LEVEL_TO_LOAD = 1;
		startActivity(i);
		finish();

	}
	/**
	 * Builds main and world menus and shows the summary over the world chooser, leaving the stack
	 * as summary, world, main.
	 */
	public MainMenuScene goToWorldsSummary(){
		this.mainMenuScene = new MainMenuScene(this);
		app.scenes.add(0, mainMenuScene);
		WorldChooseMenuScene worldMenuScene = new WorldChooseMenuScene(CandyShakerMain.this);
		app.scenes.add(0, worldMenuScene);
		mainMenuScene.setChildScene(worldMenuScene, false, true, true);
		SummaryMenu summary = new SummaryMenu(CandyShakerMain.this);
		app.scenes.add(0, summary);
		worldMenuScene.setChildScene(summary, false, true, true);
		return mainMenuScene;
	}

	/**
	 * back key closes the top menu scene, or finishes the activity on the last one
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(app != null)
				if(app.scenes != null){
					// A stack above one entry means a menu is open over the root; for example,
					// with chooser, world, main, the chooser is asked to close.
					if(app.scenes.size() > 1){
						app.scenes.get(0).closeMenuScene();
					}
					else{
						this.finish();
					}
				}
		}
			return false;
	}
	
	/**
	 *  go to others promotioned game
	 */
	public void getOtherGame() {
		// Opens the store listing of the package in OTHER_APP_PNAME through a market URI.
		Intent halma = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+OTHER_APP_PNAME));
		startActivity(halma);
	}
	/**
	 *  open the studio's Facebook page
	 */
	public void getToFaceBook() {
		// Opens the fixed Facebook page in whatever app handles the ACTION_VIEW URI.
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/pages/Sample-Page/100000000000000"));
		startActivity(i);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	} 

	private void doInitializeOwnedItems() {
		
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * stop traker on google analitics
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session started in onCreate; a later onCreate starts a new one.
		tracker.stopSession();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
}
