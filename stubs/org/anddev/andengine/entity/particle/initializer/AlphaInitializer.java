/* Stand-in for AndEngine's AlphaInitializer: the alpha bounds, held as given. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer extends BaseParticleInitializer {
	public AlphaInitializer(float pValue) {
		super(pValue, pValue);
	}

	public AlphaInitializer(float pMin, float pMax) {
		super(pMin, pMax);
	}
}
