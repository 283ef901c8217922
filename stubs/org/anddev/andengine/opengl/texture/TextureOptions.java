/* Stand-in for AndEngine's TextureOptions: nothing is rendered, so a filter and alpha setting is only a name. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
