/* Stand-in for AndEngine's particle AlphaModifier: no particles are made, so its span is ignored. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(float pFromAlpha, float pToAlpha, float pFromTime, float pToTime) {
	}
}
