/* Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an asset image, sized from its own bounds. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private String mAssetPath;
	private int mWidth, mHeight;
	private int mTexturePositionX, mTexturePositionY;

	public AssetBitmapTextureAtlasSource(Context pContext, String pAssetPath) {
		mAssetPath = pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
		}
		// BitmapFactory sets the size to -1 when decoding fails; this stub clamps that to 0, while
		// AndEngine's class keeps the sizes as given.
		mWidth = Math.max(0, options.outWidth);
		mHeight = Math.max(0, options.outHeight);
	}

	public int getTexturePositionX() { return mTexturePositionX; }
	public int getTexturePositionY() { return mTexturePositionY; }
	public void setTexturePositionX(int pX) { mTexturePositionX = pX; }
	public void setTexturePositionY(int pY) { mTexturePositionY = pY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	public String toString() {
		return getClass().getSimpleName() + "(" + mAssetPath + ")";
	}
}
