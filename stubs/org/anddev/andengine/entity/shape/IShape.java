/* Stand-in for AndEngine's IShape: an entity with a size that can be touched and tested for collisions. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	float getWidth();
	float getHeight();
	float getBaseWidth();
	float getBaseHeight();
	float getWidthScaled();
	float getHeightScaled();
	boolean collidesWith(IShape pOtherShape);
	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
