/* Stand-in for AndEngine's EngineOptions: the engine settings that the stand-in uses; orientation, resolution policy and wake lock are ignored. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private boolean mFullscreen;
	private Camera mCamera;
	private TouchOptions mTouchOptions = new TouchOptions();
	private RenderOptions mRenderOptions = new RenderOptions();
	private boolean mNeedsSound, mNeedsMusic;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mFullscreen = pFullscreen;
		mCamera = pCamera;
	}

	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public boolean isFullscreen() { return mFullscreen; }
	public Camera getCamera() { return mCamera; }
	public boolean needsSound() { return mNeedsSound; }
	public EngineOptions setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; return this; }
	public boolean needsMusic() { return mNeedsMusic; }
	public EngineOptions setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; return this; }
	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) { return this; }

	/**
	 * Only LANDSCAPE is defined here; AndEngine's enum also has PORTRAIT.
	 */
	public enum ScreenOrientation {
		LANDSCAPE;
	}
}
