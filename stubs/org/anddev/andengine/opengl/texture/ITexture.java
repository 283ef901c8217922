/* Stand-in for AndEngine's ITexture: a texture's size. */
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
}
