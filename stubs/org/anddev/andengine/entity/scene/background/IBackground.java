/* Stand-in for AndEngine's IBackground. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
	void setColor(float pRed, float pGreen, float pBlue);
}
