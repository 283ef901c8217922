/* Stand-in for AndEngine's ParticleSystem: an entity that only keeps whether spawning is on; no particles are made or drawn. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private boolean mParticlesSpawnEnabled = true;

	/**
	 * The stub ignores all five arguments, whereas AndEngine keeps them to create particles.
	 */
	public ParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		super(0, 0);
	}

	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }
	public void setParticlesSpawnEnabled(boolean pEnabled) { mParticlesSpawnEnabled = pEnabled; }
	/**
	 * These three methods are empty here; AndEngine stores initializers and modifiers and applies
	 * them to its particles.
	 */
	public void addParticleInitializer(IParticleInitializer pInitializer) { }
	public void addParticleModifier(IParticleModifier pModifier) { }
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) { }
}
