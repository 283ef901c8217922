/* Stand-in for AndEngine's ExpireModifier: no particles are made, so their lifetime is ignored. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(float pMinLifeTime, float pMaxLifeTime) {
	}
}
