/* Stand-in for AndEngine's TextureManager: keeps the set of loaded textures; nothing goes to a GPU. */
package org.anddev.andengine.opengl.texture;

import java.util.LinkedHashSet;

public class TextureManager {
	private LinkedHashSet<ITexture> mTexturesLoaded = new LinkedHashSet<ITexture>();

	/** @return true when the texture was not loaded yet. */
	public synchronized boolean loadTexture(ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	public synchronized void loadTextures(ITexture... pTextures) {
		for(ITexture texture : pTextures) {
			loadTexture(texture);
		}
	}
}
