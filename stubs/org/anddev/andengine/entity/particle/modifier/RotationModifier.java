/* Stand-in for AndEngine's particle RotationModifier: rotation from and to over a span of particle life, held as given. */
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier extends BaseParticleModifier {
	public RotationModifier(float pFrom, float pTo, float pFromTime, float pToTime) {
		super(pFrom, pTo, pFromTime, pToTime);
	}
}
