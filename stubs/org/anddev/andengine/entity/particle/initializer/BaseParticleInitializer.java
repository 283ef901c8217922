/* Stand-in base for AndEngine's particle initializers: holds the value bounds given. */
package org.anddev.andengine.entity.particle.initializer;

public abstract class BaseParticleInitializer implements IParticleInitializer {
	private float[] mValues;

	public BaseParticleInitializer(float... pValues) {
		mValues = pValues;
	}

	public float[] getValues() {
		return mValues;
	}
}
