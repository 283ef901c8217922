/* Stand-in for AndEngine's TextureOptions: filter and alpha settings, held as given. */
package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(GL10.GL_NEAREST, false);
	public static final TextureOptions BILINEAR = new TextureOptions(GL10.GL_LINEAR, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_NEAREST, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, true);
	public static final TextureOptions DEFAULT = NEAREST_PREMULTIPLYALPHA;

	public int mMinFilter, mMagFilter;
	public boolean mPreMultipyAlpha;

	private TextureOptions(int pFilter, boolean pPreMultiplyAlpha) {
		mMinFilter = mMagFilter = pFilter;
		mPreMultipyAlpha = pPreMultiplyAlpha;
	}
}
