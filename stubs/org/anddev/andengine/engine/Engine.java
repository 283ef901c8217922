/* Stand-in for AndEngine's Engine: ticks from a Handler on the main looper (uptime clock), updating handlers, camera/HUD and scene; touches, accelerometer, vibrator; no rendering. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.RunnableHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class Engine implements SensorEventListener, View.OnTouchListener {
	private EngineOptions mEngineOptions;
	protected Camera mCamera;
	protected Scene mScene;
	private boolean mRunning;
	protected long mLastTickMilliseconds;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mTickRunnable = new Runnable() {
		public void run() {
			long next = onTick(SystemClock.uptimeMillis());
			if(mRunning) {
				mHandler.removeCallbacks(this);
				mHandler.postAtTime(this, next);
			}
		}
	};
	private UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private ArrayList<TouchEvent> mPendingTouchEvents = new ArrayList<TouchEvent>();
	private TextureManager mTextureManager = new TextureManager();
	private FontManager mFontManager = new FontManager();
	private SoundManager mSoundManager;
	private MusicManager mMusicManager;
	private Vibrator mVibrator;
	private IAccelerometerListener mAccelerometerListener;
	private AccelerometerData mAccelerometerData;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public boolean isRunning() { return mRunning; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }

	public SoundManager getSoundManager() { return enabled(mSoundManager, "SoundManager"); }
	public MusicManager getMusicManager() { return enabled(mMusicManager, "MusicManager"); }

	private static <T> T enabled(T pManager, String pName) {
		if(pManager == null) {
			throw new IllegalStateException(pName + " is not enabled (EngineOptions or enableVibrator)");
		}
		return pManager;
	}

	public void start() {
		if(!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postAtTime(mTickRunnable, onStart(mLastTickMilliseconds));
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTickRunnable);
	}

	/** @return the uptime of the first tick. */
	protected long onStart(long pUptimeMilliseconds) {
		return pUptimeMilliseconds + 16;
	}

	/** Runs the updates due at this time (variable step: the time since the last tick). @return the uptime of the next tick. */
	protected long onTick(long pUptimeMilliseconds) {
		float secondsElapsed = (pUptimeMilliseconds - mLastTickMilliseconds) / 1000f;
		mLastTickMilliseconds = pUptimeMilliseconds;
		onUpdate(secondsElapsed);
		// Each tick books the next one 16 ms of uptime later, so the scene advances only as far as
		// the main looper is idled. AndEngine's Engine instead loops on its own update thread
		// without this fixed spacing.
		return pUptimeMilliseconds + 16;
	}

	public void onLoadComplete(Scene pScene) { setScene(pScene); }

	/** One update: queued touches, runOnUpdateThread Runnables, engine update handlers, camera (HUD), scene. */
	protected void onUpdate(float pSecondsElapsed) {
		TouchEvent[] touchEvents = mPendingTouchEvents.toArray(new TouchEvent[0]);
		mPendingTouchEvents.clear();
		for(TouchEvent touchEvent : touchEvents) {
			onTouchEvent(touchEvent);
		}
		mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		mCamera.onUpdate(pSecondsElapsed);
		if(mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnableHandler.postRunnable(pRunnable); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	/** A MotionEvent on the surface view: view pixels scaled to camera coordinates (taken as they are while the view has no size). */
	public boolean onTouch(View pView, MotionEvent pSurfaceMotionEvent) {
		if(!mRunning) {
			return false;
		}
		MotionEvent motionEvent = MotionEvent.obtain(pSurfaceMotionEvent);
		TouchEvent touchEvent = TouchEvent.obtain(motionEvent.getX(), motionEvent.getY(), motionEvent.getActionMasked(), motionEvent);
		mCamera.convertSurfaceToSceneTouchEvent(touchEvent, pView.getWidth(), pView.getHeight());
		if(mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			mPendingTouchEvents.add(touchEvent);
			return true;
		}
		return onTouchEvent(touchEvent);
	}

	/** A touch in scene coordinates: the HUD first, then the scene. */
	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		if(mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(pSceneTouchEvent);
	}

	public boolean enableVibrator(Context pContext) {
		return (mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE)) != null;
	}

	public void vibrate(long pMilliseconds) {
		enabled(mVibrator, "Vibrator").vibrate(pMilliseconds);
	}

	/** @return false when the device has no accelerometer. */
	public boolean enableAccelerometerSensor(Context pContext, IAccelerometerListener pAccelerometerListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(sensor == null) {
			return false;
		}
		sensorManager.unregisterListener(this);
		mAccelerometerListener = pAccelerometerListener;
		mAccelerometerData = new AccelerometerData(((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());
		return sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerometerSensor(Context pContext) {
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		mAccelerometerListener = null;
		return true;
	}

	/** While running, each reading goes straight to the listener (axes turned to the screen's, see AccelerometerData). */
	public void onSensorChanged(SensorEvent pEvent) {
		if(mRunning && mAccelerometerListener != null) {
			mAccelerometerData.setValues(pEvent.values);
			mAccelerometerListener.onAccelerometerChanged(mAccelerometerData);
		}
	}

	/**
	 * Accuracy changes are dropped here. AndEngine's Engine, while running, sets the new accuracy
	 * on the accelerometer data and passes that data to its listener.
	 */
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) { }
}
