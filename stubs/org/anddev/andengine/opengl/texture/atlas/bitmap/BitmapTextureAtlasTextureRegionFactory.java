/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from their asset images. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * Nothing here can change this prefix, so asset paths are used as given; AndEngine's factory
	 * sets it with setAssetBasePath.
	 */
	private static String sAssetBasePath = "";

	private static AssetBitmapTextureAtlasSource source(Context pContext, String pAssetPath) {
		return new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
	}

	/** Placed at (pX, pY); the atlas checks its bounds. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		IBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, source.getWidth(), source.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
		IBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, source.getWidth(), source.getHeight(), pTileColumns, pTileRows);
	}

	/** Placed when the atlas is built. */
	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		IBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		return place(pAtlas, source, new TextureRegion(pAtlas, 0, 0, source.getWidth(), source.getHeight()));
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		IBitmapTextureAtlasSource source = source(pContext, pAssetPath);
		return place(pAtlas, source, new TiledTextureRegion(pAtlas, 0, 0, source.getWidth(), source.getHeight(), pTileColumns, pTileRows));
	}

	private static <R extends BaseTextureRegion> R place(BuildableBitmapTextureAtlas pAtlas, IBitmapTextureAtlasSource pSource, R pRegion) {
		pAtlas.addTextureAtlasSource(pSource, pRegion);
		return pRegion;
	}
}
