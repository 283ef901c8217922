/* Stand-in for AndEngine's Line: a segment from (x1, y1) to (x2, y2); no drawing. */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	protected float mX2, mY2;

	/**
	 * The line width is dropped here, unlike AndEngine's Line, which keeps it and draws the
	 * segment at that width.
	 */
	public Line(float pX1, float pY1, float pX2, float pY2, float pLineWidth) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
		mRotationCenterX = mScaleCenterX = (pX2 - pX1) * 0.5f;
		mRotationCenterY = mScaleCenterY = (pY2 - pY1) * 0.5f;
	}

	public float getWidth() { return mX2 - mX; }
	public float getHeight() { return mY2 - mY; }
	public float getBaseWidth() { return getWidth(); }
	public float getBaseHeight() { return getHeight(); }

	public void setPosition(float pX, float pY) {
		setPosition(pX, pY, mX2 + pX - mX, mY2 + pY - mY);
	}

	public void setPosition(float pX1, float pY1, float pX2, float pY2) {
		mX = pX1;
		mY = pY1;
		mX2 = pX2;
		mY2 = pY2;
	}

	protected float[] getLocalVertices() {
		return new float[] {0, 0, mX2 - mX, mY2 - mY};
	}

	public boolean contains(float pX, float pY) {
		return false;
	}
}
