/* Stand-in for AndEngine's IParticleInitializer: the values it was given. */
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
	float[] getValues();
}
