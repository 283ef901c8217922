/*
 * A menu button whose sprite shows the pressed texture, covered by a child sprite with the normal
 * texture; selecting hides the cover and reports the ID to the listener given at construction, and
 * unselecting shows the cover again. setState only tints both images gray (0.5) or white and
 * leaves click handling unchanged.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TwoSpriteMenuItem extends Sprite implements IMenuItem {
	boolean isActive = true;
	private Sprite spNormal;
	private final int mID;
	MenuButtonSelected selectionListener;

	public TwoSpriteMenuItem(final int pID, final TextureRegion pTextureRegion,
			final TextureRegion pTextureRegionClicked,
			MenuButtonSelected selectionListener) {
		super(0, 0, pTextureRegionClicked);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.spNormal = new Sprite(0, 0, pTextureRegion);
		this.spNormal.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(this.spNormal);

		this.mID = pID;

		this.selectionListener = selectionListener;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {
		spNormal.setVisible(false);
		// selectionListener must be non-null, or every press throws here.
		selectionListener.buttonSelected(mID);
	}

	@Override
	public void onUnselected() {
		spNormal.setVisible(true);
	}

	public void setState(boolean s) {
		if (s) {
			spNormal.setColor(1, 1, 1);
			setColor(1, 1, 1);
		} else {
			spNormal.setColor(0.5f, 0.5f, 0.5f);
			setColor(0.5f, 0.5f, 0.5f);
		}
	}
}
