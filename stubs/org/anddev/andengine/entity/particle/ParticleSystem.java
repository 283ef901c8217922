/* Stand-in for AndEngine's ParticleSystem: an entity holding its emitter, rates, initializers and modifiers; no particles are drawn. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private IParticleEmitter mParticleEmitter;
	private float mRateMinimum, mRateMaximum;
	private int mParticlesMaximum;
	private TextureRegion mTextureRegion;
	private ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private boolean mParticlesSpawnEnabled = true;
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public ParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		super(0, 0);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public IParticleEmitter getParticleEmitter() { return mParticleEmitter; }
	public TextureRegion getTextureRegion() { return mTextureRegion; }
	public ArrayList<IParticleInitializer> getParticleInitializers() { return mParticleInitializers; }
	public ArrayList<IParticleModifier> getParticleModifiers() { return mParticleModifiers; }
	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }
	public void setParticlesSpawnEnabled(boolean pEnabled) { mParticlesSpawnEnabled = pEnabled; }
	public void addParticleInitializer(IParticleInitializer pInitializer) { mParticleInitializers.add(pInitializer); }
	public void addParticleModifier(IParticleModifier pModifier) { mParticleModifiers.add(pModifier); }

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
