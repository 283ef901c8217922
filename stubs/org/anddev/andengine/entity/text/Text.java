/* Stand-in for AndEngine's Text: a string in a font, sized from the font's measurements; no drawing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	protected Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
		mBaseWidth = mWidth;
		mBaseHeight = mHeight;
		setRotationCenter(mWidth * 0.5f, mHeight * 0.5f);
		setScaleCenter(mWidth * 0.5f, mHeight * 0.5f);
	}

	public String getText() { return mText; }

	/** Width of the widest line, height of the lines. */
	protected void updateText(String pText) {
		mText = pText;
		String[] lines = pText.split("\n", -1);
		mWidth = 0;
		for(String line : lines) {
			mWidth = Math.max(mWidth, mFont.getStringWidth(line));
		}
		mHeight = lines.length * mFont.getLineHeight();
	}
}
