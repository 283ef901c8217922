/* Stand-in for AndEngine's ITextureAtlasSource: an image with a size and a place in its atlas. */
package org.anddev.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {
	int getTexturePositionX();
	int getTexturePositionY();
	void setTexturePositionX(int pTexturePositionX);
	void setTexturePositionY(int pTexturePositionY);
	int getWidth();
	int getHeight();
}
