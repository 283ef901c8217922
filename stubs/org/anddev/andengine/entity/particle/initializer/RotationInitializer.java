/* Stand-in for AndEngine's RotationInitializer: no particles are made, so its bounds are ignored. */
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(float pMinRotation, float pMaxRotation) {
	}
}
