/* Stand-in for AndEngine's VelocityInitializer: the velocity bounds, held as given. */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer extends BaseParticleInitializer {
	public VelocityInitializer(float pValue) {
		super(pValue, pValue, pValue, pValue);
	}

	public VelocityInitializer(float pX, float pY) {
		super(pX, pX, pY, pY);
	}

	public VelocityInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}
}
