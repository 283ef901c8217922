/* Stand-in for AndEngine's AccelerationInitializer: the acceleration bounds, held as given. */
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer extends BaseParticleInitializer {
	public AccelerationInitializer(float pValue) {
		super(pValue, pValue, pValue, pValue);
	}

	public AccelerationInitializer(float pX, float pY) {
		super(pX, pX, pY, pY);
	}

	public AccelerationInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}
}
