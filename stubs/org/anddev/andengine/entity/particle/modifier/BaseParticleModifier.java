/* Stand-in base for AndEngine's particle modifiers: holds the values and times given. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseParticleInitializer;

public abstract class BaseParticleModifier extends BaseParticleInitializer implements IParticleModifier {
	public BaseParticleModifier(float... pValues) {
		super(pValues);
	}
}
