/* Stand-in for AndEngine's ColorBackground: holds its colour; no drawing. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {
	private float mRed, mGreen, mBlue;

	public ColorBackground(float pRed, float pGreen, float pBlue) {
		setColor(pRed, pGreen, pBlue);
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onUpdate(float pSecondsElapsed) { }
	public void reset() { }
}
