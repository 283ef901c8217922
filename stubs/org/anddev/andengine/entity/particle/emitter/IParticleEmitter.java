/* Stand-in for AndEngine's IParticleEmitter. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
