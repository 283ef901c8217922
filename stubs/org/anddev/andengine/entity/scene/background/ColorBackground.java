/* Stand-in for AndEngine's ColorBackground: nothing is drawn, so its colour is ignored. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {
	public ColorBackground(float pRed, float pGreen, float pBlue) {
	}
}
