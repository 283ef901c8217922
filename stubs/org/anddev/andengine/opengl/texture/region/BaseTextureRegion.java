/* Stand-in for AndEngine's BaseTextureRegion: a rectangle of a texture; nothing is drawn, so flipping is ignored. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion {
	protected ITexture mTexture;
	protected int mTexturePositionX, mTexturePositionY;
	protected int mWidth, mHeight;

	public BaseTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public int getTexturePositionX() { return mTexturePositionX; }
	public int getTexturePositionY() { return mTexturePositionY; }
	public void setTexturePosition(int pX, int pY) { mTexturePositionX = pX; mTexturePositionY = pY; }
	/**
	 * Empty body, so the call has no effect; AndEngine's region mirrors its texture coordinates
	 * when flipped.
	 */
	public void setFlippedHorizontal(boolean pFlippedHorizontal) { }
}
