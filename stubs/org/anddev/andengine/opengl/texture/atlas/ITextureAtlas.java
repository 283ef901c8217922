/* Stand-in for AndEngine's ITextureAtlas: a texture made of placed sources. */
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> extends ITexture {
	public void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY) throws IllegalArgumentException;
	void clearTextureAtlasSources();
}
