/* Stand-in for AndEngine's PointParticleEmitter: holds its centre. */
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	private float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
