/* Stand-in for AndEngine's particle ScaleModifier: scale from and to over a span of particle life, held as given. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseParticleInitializer;

public class ScaleModifier extends BaseParticleInitializer implements IParticleModifier {
	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
		super(pFromScale, pToScale, pFromScale, pToScale, pFromTime, pToTime);
	}

	public ScaleModifier(float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY, float pFromTime, float pToTime) {
		super(pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, pFromTime, pToTime);
	}
}
