/* Stand-in for AndEngine's IParticleEmitter. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	float getCenterX();
	float getCenterY();
	void setCenter(float pCenterX, float pCenterY);
}
