/* Stand-in for AndEngine's HUD: a camera scene over the game scene, updated by its camera and touched first. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
