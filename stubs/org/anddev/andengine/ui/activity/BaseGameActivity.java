/* Stand-in for AndEngine's BaseGameActivity: engine made in onCreate, game loaded on the first resume, engine started on resume and stopped on pause. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;
	private boolean mPaused;

	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mPaused = true;
		mEngine = onLoadEngine();
		// Only the fullscreen option is applied here; AndEngine's activity also sets the requested
		// screen orientation from the engine options.
		if(mEngine.getEngineOptions().isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		onSetContentView();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		setContentView(mRenderSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected void onResume() {
		super.onResume();
		if(mPaused) {
			if(!mGameLoaded) {
				onLoadResources();
				Scene scene = onLoadScene();
				mEngine.onLoadComplete(scene);
				onLoadComplete();
				mGameLoaded = true;
			}
			mPaused = false;
			// No wake lock is taken here; AndEngine's activity acquires one, as the engine options
			// ask, before it starts the engine.
			mEngine.start();
			onResumeGame();
		}
	}

	protected void onPause() {
		super.onPause();
		if(!mPaused) {
			mPaused = true;
			mEngine.stop();
			onPauseGame();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
		onUnloadResources();
	}

	public void onUnloadResources() {
		if(mEngine.getEngineOptions().needsMusic()) {
			getMusicManager().releaseAll();
		}
		if(mEngine.getEngineOptions().needsSound()) {
			getSoundManager().releaseAll();
		}
	}

	public void onPauseGame() { }
	public void onResumeGame() { }
	public Engine getEngine() { return mEngine; }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
	public void runOnUpdateThread(Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }
	public boolean enableVibrator() { return mEngine.enableVibrator(this); }
	public boolean enableAccelerometerSensor(IAccelerometerListener pListener) { return mEngine.enableAccelerometerSensor(this, pListener); }
	public boolean disableAccelerometerSensor() { return mEngine.disableAccelerometerSensor(this); }
}
