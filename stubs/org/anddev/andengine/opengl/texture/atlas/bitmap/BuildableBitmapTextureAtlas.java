/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects sources and places them with a texture builder. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private ArrayList<IBitmapTextureAtlasSource> mSourcesToPlace = new ArrayList<IBitmapTextureAtlasSource>();
	private ArrayList<BaseTextureRegion> mRegions = new ArrayList<BaseTextureRegion>();

	public BuildableBitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	/** The region takes the source's place when the atlas is built. */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, BaseTextureRegion pRegion) {
		// AndEngine's BuildableBitmapTextureAtlas takes a callback here and hands it the placed
		// source; this stub takes the region and sets the region's position itself in build.
		mSourcesToPlace.add(pSource);
		mRegions.add(pRegion);
	}

	public BuildableBitmapTextureAtlas build(ITextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureBuilder) throws TextureAtlasSourcePackingException {
		pTextureBuilder.pack(this, mSourcesToPlace);
		for(int i = 0; i < mSourcesToPlace.size(); i++) {
			mRegions.get(i).setTexturePosition(mSourcesToPlace.get(i).getTexturePositionX(), mSourcesToPlace.get(i).getTexturePositionY());
		}
		mSourcesToPlace.clear();
		mRegions.clear();
		return this;
	}

	public void clearTextureAtlasSources() {
		super.clearTextureAtlasSources();
		mSourcesToPlace.clear();
		mRegions.clear();
	}
}
