/*
 * Animated sprite that shows a number by switching to the tile with that index.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SpriteChar extends AnimatedSprite {

	public SpriteChar(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Po przekazaniu liczby <b>pValue</b> wyświetla przypisany Tile
	 * @param pValue
	 */
	public void setText(int pValue) {
		// Indices of 12 and up are rejected with a NullPointerException; all other values go
		// straight to the tile index.
		if (pValue >= 12) 
			throw new NullPointerException("To Big Digital");
		super.setCurrentTileIndex(pValue);
	}
}
