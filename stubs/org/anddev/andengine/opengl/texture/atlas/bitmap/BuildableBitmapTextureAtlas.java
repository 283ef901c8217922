/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects sources and places them with a texture builder. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.util.Callback;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private ArrayList<IBitmapTextureAtlasSource> mSourcesToPlace = new ArrayList<IBitmapTextureAtlasSource>();
	private ArrayList<Callback<IBitmapTextureAtlasSource>> mCallbacks = new ArrayList<Callback<IBitmapTextureAtlasSource>>();

	public BuildableBitmapTextureAtlas(int pWidth, int pHeight) {
		super(pWidth, pHeight);
	}

	public BuildableBitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, Callback<IBitmapTextureAtlasSource> pCallback) {
		mSourcesToPlace.add(pSource);
		mCallbacks.add(pCallback);
	}

	public BuildableBitmapTextureAtlas build(ITextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureBuilder) throws TextureAtlasSourcePackingException {
		pTextureBuilder.pack(this, mSourcesToPlace);
		for(int i = 0; i < mSourcesToPlace.size(); i++) {
			if(mCallbacks.get(i) != null) {
				mCallbacks.get(i).onCallback(mSourcesToPlace.get(i));
			}
		}
		mSourcesToPlace.clear();
		mCallbacks.clear();
		return this;
	}

	public void clearTextureAtlasSources() {
		super.clearTextureAtlasSources();
		mSourcesToPlace.clear();
		mCallbacks.clear();
	}
}
