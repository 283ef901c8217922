/* Stand-in for AndEngine's VelocityInitializer: no particles are made, so its bounds are ignored. */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
	}
}
