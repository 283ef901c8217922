/* Stand-in for AndEngine's AlphaInitializer: no particles are made, so its alpha is ignored. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(float pAlpha) {
	}
}
