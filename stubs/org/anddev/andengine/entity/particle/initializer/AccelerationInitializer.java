/* Stand-in for AndEngine's AccelerationInitializer: no particles are made, so its bounds are ignored. */
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	public AccelerationInitializer(float pX, float pY) {
	}

	public AccelerationInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
	}
}
