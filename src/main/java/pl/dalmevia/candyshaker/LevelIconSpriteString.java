/*
 * Shows a level number of up to two digits as two tiled sprites centred on a parent sprite. The
 * second digit is a child of the first, so it moves whenever the first is repositioned.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelIconSpriteString {
	SpriteChar[] score = new SpriteChar[2];
	
	/** 
	 * constructor for LevelIconSpriteString
	 * @param number
	 * @param x
	 * @param y
	 * @param aTexture
	 * @param aParentSprite
	 */
	public LevelIconSpriteString(final int number, final float x, final float y, final TiledTextureRegion aTexture, final Sprite aParentSprite) {
		
		score[0] = new SpriteChar(aParentSprite.getWidth()/2 - aTexture.getTileWidth(),aParentSprite.getHeight()/2-aTexture.getHeight()/2,aTexture.clone());
		score[0].setText(10);
		aParentSprite.attachChild(score[0]);
	
		// The position is relative to score[0], one tile to its right.
		score[1] = new SpriteChar(aTexture.getTileWidth(),0,aTexture.clone());
		score[1].setText(10);
		score[0].attachChild(score[1]);
	
		// A one-digit number keeps tile 10 in the first slot and moves the pair half a tile
		// further left. Numbers of 100 or more set no digits and keep tile 10 in both slots.
		if (number<10){
			score[0].setText(10);
			score[0].setPosition(aParentSprite.getWidth()/2 - aTexture.getTileWidth() * 1.5f, aParentSprite.getHeight()/2-aTexture.getHeight()/2);
			score[1].setText(number);
			score[1].setPosition(aTexture.getTileWidth(), 0);
		}
		else if(number>=10 && number<100)
		{
			// For 37, 37 - (int)(37/100)*100 = 37, and 37/10 = 3.7 truncates to the tens digit 3.
			// The next line computes 37 - 3*10 = 7 for the units digit.
			int c1=(int) ((number - ((int) (number/Math.pow(10, 2)))*Math.pow(10, 2))/Math.pow(10, 1));
			score[0].setText(c1);

			int c2=(int) ((number - ((int) (number/Math.pow(10, 1)))*Math.pow(10, 1))/Math.pow(10, 0));
			score[1].setText(c2);
		}
	}


	public void setVisible(boolean flag) {
		score[0].setVisible(flag);
		score[1].setVisible(flag);
	}
}
