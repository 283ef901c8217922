/* Stand-in for AndEngine's SpriteBackground: a background showing a sprite, held as given. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.BaseSprite;

public class SpriteBackground extends ColorBackground {
	private BaseSprite mSprite;

	public SpriteBackground(BaseSprite pBaseSprite) {
		super(0, 0, 0);
		mSprite = pBaseSprite;
	}

	public BaseSprite getSprite() {
		return mSprite;
	}
}
