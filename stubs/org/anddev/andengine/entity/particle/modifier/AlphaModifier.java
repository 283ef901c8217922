/* Stand-in for AndEngine's particle AlphaModifier: alpha from and to over a span of particle life, held as given. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseParticleInitializer;

public class AlphaModifier extends BaseParticleInitializer implements IParticleModifier {
	public AlphaModifier(float pFrom, float pTo, float pFromTime, float pToTime) {
		super(pFrom, pTo, pFromTime, pToTime);
	}
}
