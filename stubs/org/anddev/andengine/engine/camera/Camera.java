/* Stand-in for AndEngine's Camera: the visible rectangle of the scene and its HUD; no drawing. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.input.touch.TouchEvent;

public class Camera {
	private float mMinX, mMinY, mWidth, mHeight;
	protected HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public HUD getHUD() { return mHUD; }
	public boolean hasHUD() { return mHUD != null; }

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		if(pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		if(mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	/** Surface (view pixel) coordinates to scene coordinates; unchanged while the surface has no size. */
	public void convertSurfaceToSceneTouchEvent(TouchEvent pSurfaceTouchEvent, int pSurfaceWidth, int pSurfaceHeight) {
		if(pSurfaceWidth > 0 && pSurfaceHeight > 0) {
			pSurfaceTouchEvent.set(mMinX + pSurfaceTouchEvent.getX() * mWidth / pSurfaceWidth, mMinY + pSurfaceTouchEvent.getY() * mHeight / pSurfaceHeight);
		}
	}

	public void convertSceneToCameraSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(-mMinX, -mMinY);
	}

	public void convertCameraSceneToSceneTouchEvent(TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.offset(mMinX, mMinY);
	}
}
