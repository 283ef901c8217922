/* Stand-in for AndEngine's CameraScene: a scene fixed to a camera; touches arrive in camera coordinates. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public void setCamera(Camera pCamera) { mCamera = pCamera; }

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if(mCamera == null) {
			return false;
		}
		mCamera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
		if(super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		mCamera.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);
		return false;
	}
}
