/* Stand-in for AndEngine's SpriteMenuItem: a sprite as a menu item. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteMenuItem extends Sprite implements IMenuItem {
	private int mID;

	public SpriteMenuItem(int pID, TextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion);
		mID = pID;
	}

	public int getID() {
		return mID;
	}

	public void onSelected() {
	}

	public void onUnselected() {
	}
}
