/* Stand-in for AndEngine's RectangularShape: a width and height, rotated and scaled about its centre. */
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape {
	protected float mBaseWidth, mBaseHeight;
	protected float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mBaseWidth = mWidth = pWidth;
		mBaseHeight = mHeight = pHeight;
		mRotationCenterX = mScaleCenterX = pWidth * 0.5f;
		mRotationCenterY = mScaleCenterY = pHeight * 0.5f;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getBaseWidth() { return mBaseWidth; }
	public float getBaseHeight() { return mBaseHeight; }
	public void setWidth(float pWidth) { mWidth = pWidth; }
	public void setBaseSize() { mWidth = mBaseWidth; mHeight = mBaseHeight; }

	protected float[] getLocalVertices() {
		return new float[] {0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight};
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	/**
	 * Restores only the base size here; AndEngine's RectangularShape reset also puts the rotation
	 * and scale centres back at half the base size.
	 */
	public void reset() {
		super.reset();
		setBaseSize();
	}
}
