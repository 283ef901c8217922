/* Stand-in for AndEngine's ExpireModifier: the particle lifetime bounds, held as given. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseParticleInitializer;

public class ExpireModifier extends BaseParticleInitializer implements IParticleModifier {
	public ExpireModifier(float pLifeTime) {
		super(pLifeTime, pLifeTime);
	}

	public ExpireModifier(float pMinLifeTime, float pMaxLifeTime) {
		super(pMinLifeTime, pMaxLifeTime);
	}
}
