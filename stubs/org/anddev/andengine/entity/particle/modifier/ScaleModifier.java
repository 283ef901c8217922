/* Stand-in for AndEngine's particle ScaleModifier: no particles are made, so its span is ignored. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
	}
}
