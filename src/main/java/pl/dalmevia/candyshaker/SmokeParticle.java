/*
 * Smoke emitter that follows a level object's face. The constructor builds a particle system at
 * the face's position and sets how particles start and age. It then attaches the system to the
 * scene and registers itself as an update handler, so onUpdate runs every frame and re-centers the
 * emitter on the face while spawning is on. After stop, no new particles appear, and those already
 * emitted live out their lifetime.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * SmokeParticle Klasa tworząca cząsteczki dymu
 * 
 */
public class SmokeParticle implements IUpdateHandler {

	public PointParticleEmitter emiter;
	public ParticleSystem system;

	Scene scene;
	LevelObject smoke_source;
	private AccelerationInitializer accIni;
	private AlphaInitializer alphaIni;
	private VelocityInitializer velIni;
	private RotationInitializer rotIni;
	private ScaleModifier scaleMod;
	private AlphaModifier alphaMod;
	private ExpireModifier expMod;
	private RotationModifier rotMod;

	public SmokeParticle(LevelObject source, float radius,
			TextureRegion texture, Scene scene) {
		super();
		this.scene = scene;
		this.smoke_source = source;
		emiter = new PointParticleEmitter(smoke_source.getFace().getX(),
				smoke_source.getFace().getY());
		// Spawns between 3 and 5 particles per second, with at most 10 alive at once.
		system = new ParticleSystem(
				emiter, 3, 5, 10, texture);
		// Acceleration and velocity are chosen at random per particle, within -20..20 and -30..30
		// on each axis, so puffs drift in all directions.
		accIni = new AccelerationInitializer(-20, 20, -20, 20);
		alphaIni = new AlphaInitializer(1);
		velIni = new VelocityInitializer(-30, 30, -30, 30);
		rotIni = new RotationInitializer(0, 360);
		// Over the first 0.9 s of its life a particle grows from 2x to 2.5x scale while alpha goes
		// from 0.5 to 1.0. The expire modifier gives each particle a random lifetime between 0.3
		// and 0.9 s, so a particle can vanish before these ramps finish.
		scaleMod = new ScaleModifier(2, 2.5f, 0, 0.9f);
		alphaMod = new AlphaModifier(0.5f, 1.0f, 0, 0.9f);
		expMod = new ExpireModifier(0.3f, 0.9f);
		rotMod = new RotationModifier(50, 360, 0, 0.3f);

		system.addParticleInitializer(alphaIni);
		system.addParticleInitializer(accIni);
		system.addParticleInitializer(velIni);
		system.addParticleInitializer(rotIni);
		system.addParticleModifier(scaleMod);
		system.addParticleModifier(alphaMod);
		system.addParticleModifier(expMod);
		
		system.setParticlesSpawnEnabled(true);
		system.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		scene.attachChild(system);
		scene.registerUpdateHandler(this);
	}

	/* stopowanie emiter */
	public void stop() {
		system.setParticlesSpawnEnabled(false);
	}

	public void onUpdate(float pSecondsElapsed) {
		// Once spawning is off, the emitter stays where it last was.
		if (system.isParticlesSpawnEnabled()) {
			float x, y;
			x = smoke_source.getFace().getX();
			y = smoke_source.getFace().getY();

			emiter.setCenter(x, y);
		}
	}

	public void reset() {
	}

}
