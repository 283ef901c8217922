/* Stand-in for AndEngine's particle RotationModifier: rotation from and to over a span of particle life, held as given. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseParticleInitializer;

public class RotationModifier extends BaseParticleInitializer implements IParticleModifier {
	public RotationModifier(float pFrom, float pTo, float pFromTime, float pToTime) {
		super(pFrom, pTo, pFromTime, pToTime);
	}
}
