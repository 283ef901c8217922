/* Stand-in for AndEngine's ITextureBuilder: places sources in an atlas. */
package org.anddev.andengine.opengl.texture.buildable.builder;

import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureBuilder<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> {
	public void pack(A pTextureAtlas, List<T> pTextureAtlasSources) throws TextureAtlasSourcePackingException;

	public static class TextureAtlasSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasSourcePackingException(String pMessage) {
			super(pMessage);
		}
	}
}
