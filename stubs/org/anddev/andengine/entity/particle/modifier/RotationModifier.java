/* Stand-in for AndEngine's particle RotationModifier: no particles are made, so its span is ignored. */
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier implements IParticleModifier {
	public RotationModifier(float pFromRotation, float pToRotation, float pFromTime, float pToTime) {
	}
}
