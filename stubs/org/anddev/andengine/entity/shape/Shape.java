/* Stand-in for AndEngine's Shape: size, touch and collision tests in scene coordinates; no drawing. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	public Shape(float pX, float pY) {
		super(pX, pY);
	}

	/**
	 * Does nothing, unlike AndEngine's Shape, which keeps both blend functions for drawing.
	 */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public float getWidthScaled() { return getWidth() * mScaleX; }
	public float getHeightScaled() { return getHeight() * mScaleY; }

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** The outline in local coordinates, as x,y pairs. */
	protected abstract float[] getLocalVertices();

	protected float[] getSceneVertices() {
		float[] vertices = getLocalVertices();
		for(int i = 0; i < vertices.length; i += 2) {
			float[] scene = convertLocalToSceneCoordinates(vertices[i], vertices[i + 1]);
			vertices[i] = scene[0];
			vertices[i + 1] = scene[1];
		}
		return vertices;
	}

	/** Separating axis test of both outlines in scene coordinates; touching counts as a collision. */
	public boolean collidesWith(IShape pOtherShape) {
		if(!(pOtherShape instanceof Shape)) {
			return false;
		}
		float[] a = getSceneVertices();
		float[] b = ((Shape) pOtherShape).getSceneVertices();
		return !Shape.hasSeparatingAxis(a, b) && !Shape.hasSeparatingAxis(b, a);
	}

	private static boolean hasSeparatingAxis(float[] pA, float[] pB) {
		int n = pA.length / 2;
		for(int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			float nx = -(pA[2 * j + 1] - pA[2 * i + 1]);
			float ny = pA[2 * j] - pA[2 * i];
			if(nx == 0 && ny == 0) {
				continue;
			}
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for(int k = 0; k < pA.length; k += 2) {
				float p = pA[k] * nx + pA[k + 1] * ny;
				minA = Math.min(minA, p);
				maxA = Math.max(maxA, p);
			}
			for(int k = 0; k < pB.length; k += 2) {
				float p = pB[k] * nx + pB[k + 1] * ny;
				minB = Math.min(minB, p);
				maxB = Math.max(maxB, p);
			}
			if(maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
