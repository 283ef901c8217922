/*
 * Menu item drawn as the clicked image with three overlays attached on top: the unclicked image, a
 * blocked image and a to-buy image. Selecting it hides the unclicked overlay to expose the clicked
 * base, and unselecting shows it again, but only while status is ACTIVE. setState picks which of
 * the blocked and to-buy overlays is visible but does not write status, so callers keep the two in
 * step.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class FourSpriteMenuItem extends Sprite implements IMenuItem {
	/**
	 * CandyShakerApp stores these values in itemsStatus and in preferences.
	 */
	public static int ACTIVE = 0;
	public static int BLOCKED = 1;
	public static int TOBAY = 2;
	public int status = FourSpriteMenuItem.ACTIVE;
	
	private Sprite spUncliked;
	private Sprite spUnactive;
	private Sprite spToBay;
	private final int mID;
	
	public FourSpriteMenuItem(final int pID, final TextureRegion pTextureRegion, final TextureRegion pTextureRegionClicked, final TextureRegion pTextureRegionUnactive, final TextureRegion pTextureRegionToBay) {
		// The base sprite uses the clicked texture. Children attached later draw above earlier
		// ones, so the to-buy overlay is on top.
		super(0, 0, pTextureRegionClicked);
		
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		spUncliked = new Sprite(0,0,pTextureRegion);
		spUncliked.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(spUncliked);
		
		spUnactive = new Sprite(0,0, pTextureRegionUnactive);
		spUnactive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(spUnactive);
		
		spToBay = new Sprite(0,0, pTextureRegionToBay);
		spToBay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(spToBay);

		this.mID = pID;
	}
	
	@Override
	public int getID() {
		return mID;
	}
	
	@Override
	public void onSelected() {
		// Hiding the unclicked overlay reveals the clicked base beneath it. Items that are not
		// ACTIVE keep their look.
		if(this.status == FourSpriteMenuItem.ACTIVE)
			this.spUncliked.setVisible(false);
	}

	@Override
	public void onUnselected() {
		if(this.status == FourSpriteMenuItem.ACTIVE)
			this.spUncliked.setVisible(true);
	}
	
	/**
	 * Until this is called, both the blocked and to-buy overlays are visible. Values other than
	 * the three states leave both as they were.
	 */
	public void setState(int state) {
		if (state == FourSpriteMenuItem.ACTIVE) {
			spUnactive.setVisible(false);
			spToBay.setVisible(false);
		} else if (state == FourSpriteMenuItem.BLOCKED) {
			spUnactive.setVisible(true);
			spToBay.setVisible(false);
		} else if (state == FourSpriteMenuItem.TOBAY) {
			spUnactive.setVisible(false);
			spToBay.setVisible(true);
		}
	}
}
