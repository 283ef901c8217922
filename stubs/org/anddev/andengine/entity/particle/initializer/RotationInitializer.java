/* Stand-in for AndEngine's RotationInitializer: the rotation bounds, held as given. */
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer extends BaseParticleInitializer {
	public RotationInitializer(float pValue) {
		super(pValue, pValue);
	}

	public RotationInitializer(float pMin, float pMax) {
		super(pMin, pMax);
	}
}
