/* Stand-in for AndEngine's IBitmapTextureAtlasSource. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import org.anddev.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * AndEngine's interface also declares bitmap loading; this one declares nothing.
 */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
