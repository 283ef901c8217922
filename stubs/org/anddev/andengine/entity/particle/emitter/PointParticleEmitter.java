/* Stand-in for AndEngine's PointParticleEmitter: no particles are made, so its centre is ignored. */
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	public PointParticleEmitter(float pCenterX, float pCenterY) {
	}

	public void setCenter(float pCenterX, float pCenterY) {
	}
}
