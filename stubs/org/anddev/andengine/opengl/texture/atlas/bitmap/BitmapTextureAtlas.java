/* Stand-in for AndEngine's BitmapTextureAtlas: holds its sources at the positions given, checked against its bounds; no pixels. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.util.MathUtils;

public class BitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {
	private int mWidth, mHeight;
	protected ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

	/**
	 * The texture options are ignored and no pixels are ever uploaded; AndEngine's atlas uses them
	 * when it loads its sources into an OpenGL texture.
	 */
	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		if(!MathUtils.isPowerOfTwo(pWidth) || !MathUtils.isPowerOfTwo(pHeight)) {
			throw new IllegalArgumentException("pWidth and pHeight must be a power of 2!");
		}
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) throws IllegalArgumentException {
		if(pX < 0 || pY < 0) {
			throw new IllegalArgumentException("Illegal negative texture position supplied: " + pX + ", " + pY);
		}
		if(pX + pSource.getWidth() > mWidth || pY + pSource.getHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture: " + pSource);
		}
		pSource.setTexturePositionX(pX);
		pSource.setTexturePositionY(pY);
		mTextureAtlasSources.add(pSource);
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}
}
