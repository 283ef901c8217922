/* Stand-in for AndEngine's SpriteBackground: a background showing a sprite; nothing is drawn, so the sprite is not kept. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.BaseSprite;

public class SpriteBackground extends ColorBackground {
	public SpriteBackground(BaseSprite pBaseSprite) {
		super(0, 0, 0);
	}
}
