/*
 * A menu button made of three stacked images: the sprite itself shows the clicked texture, with
 * the normal image and, above it, the inactive image attached as children. Pressing hides the
 * normal image; releasing shows it again, or shows the inactive image after setState(false).
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ThreeSpriteMenuItem extends Sprite implements IMenuItem {
	boolean isActive=true;
	private Sprite spUncliked;
	private Sprite spUnactive;
	private final int mID;

	public ThreeSpriteMenuItem(final int pID,
			final TextureRegion pTextureRegion, 
			final TextureRegion pTextureRegionClicked, 
			final TextureRegion pTextureRegionUnactive) {
		super(0, 0, pTextureRegionClicked);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.spUncliked = new Sprite(0, 0, pTextureRegion);
		this.spUncliked.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(this.spUncliked);
		
		// Attached last, so when visible it covers the normal image; both children start visible,
		// so the inactive image shows until setState(true) hides it.
		this.spUnactive = new Sprite(0, 0, pTextureRegionUnactive);
		this.spUnactive.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(this.spUnactive);
		
		
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {
		// Only the normal image is hidden; if the inactive image is showing, it still covers the
		// clicked texture.
		this.spUncliked.setVisible(false);
	}

	@Override
	public void onUnselected() {
		if (isActive)
			this.spUncliked.setVisible(true);
		else 
			this.spUnactive.setVisible(true);
	}

	public void setState(boolean s) {
		isActive=s;
		if (s) {
			this.spUnactive.setVisible(false);
			this.spUncliked.setVisible(true);
		} else {
			this.spUnactive.setVisible(true);
		}
	}
}
