/*
 * Splash scene made of a camera-sized rectangle backdrop with the logo sprite centered over it.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class SplashScene extends Scene {
	CandyShakerMain main;
	Rectangle backdrop;
	Sprite avLogo;
	
	/**
	 * Tworzenie sceny z logo
	 * @param main
	 */
	public SplashScene(CandyShakerMain main) {
		super();
		this.main = main;

		backdrop = new Rectangle(0, 0, main.CAMERA_WIDTH, main.CAMERA_HEIGHT);
		this.attachChild(backdrop);
		
		// Half the logo size is subtracted from half the camera size on each axis, so the logo's
		// middle lands on the screen's middle.
		avLogo = new Sprite(main.CAMERA_WIDTH / 2 - (main.dalmeviaLogo.getWidth() / 2), main.CAMERA_HEIGHT / 2 - (main.dalmeviaLogo.getHeight() / 2 ), main.dalmeviaLogo);
		this.attachChild(avLogo);
	}
}
