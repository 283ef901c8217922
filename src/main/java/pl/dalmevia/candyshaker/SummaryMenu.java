/*
 * Builds an overlay scene: a panel with a logo, a half-transparent gray layer, two
 * counter-rotating burst sprites behind a centered monkey, a next button in the bottom-right
 * corner, and six spark particle systems firing upward from two points near the bottom. Everything
 * is created and attached once in the constructor; after that the scene only reacts to input. A
 * click on the button goes through onMenuItemClicked to closeMenuScene, which closes the menu,
 * removes the entry at index 0 of game.app.scenes and plays sound 1. The button's select callback
 * lands in buttonSelected, which does nothing.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Acts both as its own click listener and as the selection listener the next button reports to, so
 * both callbacks for that button arrive in this class.
 */
public class SummaryMenu extends MenuScene implements MenuButtonSelected,
		MenuScene.IOnMenuItemClickListener {
	/**
	 * ID given to the next item; onMenuItemClicked matches it.
	 */
	final int BACK=1;
	
	/**
	 * Supplies the camera, screen size, textures and sound playback used throughout;
	 * closeMenuScene also reaches game.app.scenes through it.
	 */
	CandyShakerMain game;

	TwoSpriteMenuItem next;
	
	/**
	 * center carries the full panel texture and is the parent of leftSp and rightSp, so their
	 * coordinates are relative to it; every other sprite is a direct child of the scene.
	 */
	Sprite center;
	Sprite gameName;
	Sprite leftSp, rightSp;
	Sprite blinkLeft,blinkRight;
	Sprite monkeyCenter;
	
	/**
	 * The six nine-field blocks each make up one particle system; between blocks only the emitter
	 * x (300 or 700), the color and the scale range differ.
	 */
	PointParticleEmitter pLeftRedEmiter;
	VelocityInitializer pLeftRedVelIni;
	AccelerationInitializer pLeftRedAccIni;
	ColorInitializer pLeftRedColIni;
	RotationInitializer pLeftRedRotIni;
	RotationModifier pLeftRedRotMod;
	ScaleModifier pLeftRedScaleMod;
	ExpireModifier pLeftRedExpMod;
	ParticleSystem pLeftRedSystem;
	
	PointParticleEmitter pLeftBlueEmiter;
	VelocityInitializer pLeftBlueVelIni;
	AccelerationInitializer pLeftBlueAccIni;
	ColorInitializer pLeftBlueColIni;
	RotationInitializer pLeftBlueRotIni;
	RotationModifier pLeftBlueRotMod;
	ScaleModifier pLeftBlueScaleMod;
	ExpireModifier pLeftBlueExpMod;
	ParticleSystem pLeftBlueSystem;

	PointParticleEmitter pLeftGreenEmiter;
	VelocityInitializer pLeftGreenVelIni;
	AccelerationInitializer pLeftGreenAccIni;
	ColorInitializer pLeftGreenColIni;
	RotationInitializer pLeftGreenRotIni;
	RotationModifier pLeftGreenRotMod;
	ScaleModifier pLeftGreenScaleMod;
	ExpireModifier pLeftGreenExpMod;
	ParticleSystem pLeftGreenSystem;
	
	PointParticleEmitter pRightRedEmiter;
	VelocityInitializer pRightRedVelIni;
	AccelerationInitializer pRightRedAccIni;
	ColorInitializer pRightRedColIni;
	RotationInitializer pRightRedRotIni;
	RotationModifier pRightRedRotMod;
	ScaleModifier pRightRedScaleMod;
	ExpireModifier pRightRedExpMod;
	ParticleSystem pRightRedSystem;

	PointParticleEmitter pRightBlueEmiter;
	VelocityInitializer pRightBlueVelIni;
	AccelerationInitializer pRightBlueAccIni;
	ColorInitializer pRightBlueColIni;
	RotationInitializer pRightBlueRotIni;
	RotationModifier pRightBlueRotMod;
	ScaleModifier pRightBlueScaleMod;
	ExpireModifier pRightBlueExpMod;
	ParticleSystem pRightBlueSystem;

	PointParticleEmitter pRightGreenEmiter;
	VelocityInitializer pRightGreenVelIni;
	AccelerationInitializer pRightGreenAccIni;
	ColorInitializer pRightGreenColIni;
	RotationInitializer pRightGreenRotIni;
	RotationModifier pRightGreenRotMod;
	ScaleModifier pRightGreenScaleMod;
	ExpireModifier pRightGreenExpMod;
	ParticleSystem pRightGreenSystem;
	
	
	
	
	/**
	 * Children are drawn in attach order, so each attach below also sets the stacking. The panel
	 * and logo come first, then the gray dimming rectangle, then the spinning blink sprites and
	 * the monkey, the next button through addMenuItem, and the confetti systems last.
	 */
	public SummaryMenu(CandyShakerMain game) {
		super(game.mCamera);
		// With the background off, whatever is drawn under this scene stays visible and is only
		// dimmed by the gray rectangle.
		this.setBackgroundEnabled(false);
		this.game=game;
		
		// Passing this as the selection listener means each press of the button calls
		// buttonSelected below.
		next=new TwoSpriteMenuItem(BACK,game.buttonNext,game.buttonNextSel, this);
		center=new Sprite(0,0,game.mainBack);
		// Standard alpha blending, so transparent parts of the panel texture show what lies
		// beneath.
		center.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(center);
		// Centered horizontally at the top: x is half the camera width minus half the logo width.
		gameName=new Sprite(game.CAMERA_WIDTH/2-game.gameLogoBig.getWidth()/2,0,game.gameLogoBig);
		attachChild(gameName);
		// Both side pieces share one texture; the +90 and -90 rotations turn it to face opposite
		// ways.
		leftSp=new Sprite(-200, 181, game.mainBackLeft);
		leftSp.setRotation(90);
		center.attachChild(leftSp);
		rightSp=new Sprite(615, 182, game.mainBackLeft);
		rightSp.setRotation(-90);
		center.attachChild(rightSp);
		
		// Bottom-right corner: x is CAMERA_WIDTH minus the button width, y is CAMERA_HEIGHT minus
		// the button height.
		next.setPosition(game.CAMERA_WIDTH-next.getWidth(),game.CAMERA_HEIGHT-next.getHeight());
		
		setOnMenuItemClickListener(this);
		
		// Attached after center and gameName, so its 50% gray dims those two but not the sprites
		// attached after it.
		Rectangle rec=new Rectangle(0, 0, game.CAMERA_WIDTH, game.CAMERA_HEIGHT);
		rec.setColor(0.5f, 0.5f, 0.5f);
		rec.setAlpha(0.5f);
		attachChild(rec);
		
		blinkLeft=new Sprite(game.CAMERA_WIDTH/2-game.sumBlink.getWidth()/2, game.CAMERA_HEIGHT/2-game.sumBlink.getHeight()/2,game.sumBlink);
		// The full class name is needed because the particle RotationModifier is imported under
		// the same simple name. It spins 0 to 3600 degrees (ten turns) over 200 seconds, 18
		// degrees a second; blinkRight uses the same position and runs the same span in reverse,
		// so the two overlap.
		blinkLeft.registerEntityModifier(new org.anddev.andengine.entity.modifier.RotationModifier(200, 0, 3600));
		attachChild(blinkLeft);
		blinkRight=new Sprite(game.CAMERA_WIDTH/2-game.sumBlink.getWidth()/2, game.CAMERA_HEIGHT/2-game.sumBlink.getHeight()/2, game.sumBlink);
		blinkRight.registerEntityModifier(new org.anddev.andengine.entity.modifier.RotationModifier(200, 0, -3600));
		attachChild(blinkRight);
		
		monkeyCenter=new Sprite(game.CAMERA_WIDTH/2-game.sumMonkey.getWidth()/2, game.CAMERA_HEIGHT/2-game.sumMonkey.getHeight()/2,game.sumMonkey);
		attachChild(monkeyCenter);
		
		// Added after the dimming layer and the blink sprites, so the button is drawn above them.
		addMenuItem(next);
		
		
		
		// Emitter point (300, 600); the three right-hand blocks use (700, 600) instead.
		pLeftRedEmiter=new PointParticleEmitter(300, 600);
		// Horizontal speed -40..40 and vertical -200..-120, negative y being upward in AndEngine;
		// with the +50 downward acceleration of the next line, a particle starting at -200 stops
		// rising after 200/50 = 4 s, about 200²/(2·50) = 400 px up, near y = 200.
		pLeftRedVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pLeftRedAccIni=new AccelerationInitializer(0, 50);
		pLeftRedColIni=new ColorInitializer(0.9f, 0, 0);
		// Each particle starts at a random angle from 0 to 360.
		pLeftRedRotIni=new RotationInitializer(0, 360);
		// Rotation 0 to 1000 degrees and scale 0.2 to 1.2 are both spread over particle ages 0..15
		// s, while ExpireModifier gives each particle a life of 2..15 s, so short-lived ones die
		// part-way: at 2 s the scale is only 0.2 + 1.0·2/15 ≈ 0.33.
		pLeftRedRotMod=new RotationModifier(0, 1000, 0, 15);
		pLeftRedScaleMod=new ScaleModifier(0.2f, 1.2f, 0, 15);
		pLeftRedExpMod=new ExpireModifier(2,15);
		// Spawns between 20 and 150 particles a second, with at most 100 alive at once, all
		// drawing game.sparkRegion.
		pLeftRedSystem=new ParticleSystem(pLeftRedEmiter, 20, 150, 100, game.sparkRegion);
		pLeftRedSystem.addParticleInitializer(pLeftRedVelIni);
		pLeftRedSystem.addParticleInitializer(pLeftRedAccIni);
		pLeftRedSystem.addParticleInitializer(pLeftRedColIni);
		pLeftRedSystem.addParticleInitializer(pLeftRedRotIni);
		pLeftRedSystem.addParticleModifier(pLeftRedRotMod);
		pLeftRedSystem.addParticleModifier(pLeftRedScaleMod);
		pLeftRedSystem.addParticleModifier(pLeftRedExpMod);
		// Spawning is switched on here, so particles appear as soon as the system is attached and
		// updated.
		pLeftRedSystem.setParticlesSpawnEnabled(true);

		// Same as the red block except color 0.9/0.9/0 (red plus green, a yellow) and scale 0.1 to
		// 1.0.
		pLeftBlueEmiter=new PointParticleEmitter(300, 600);
		pLeftBlueVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pLeftBlueAccIni=new AccelerationInitializer(0, 50);
		pLeftBlueColIni=new ColorInitializer(0.9f, 0.9f, 0);
		pLeftBlueRotIni=new RotationInitializer(0, 360);
		pLeftBlueRotMod=new RotationModifier(0, 1000, 0, 15);
		pLeftBlueScaleMod=new ScaleModifier(0.1f, 1.0f, 0, 15);
		pLeftBlueExpMod=new ExpireModifier(2,15);
		pLeftBlueSystem=new ParticleSystem(pLeftBlueEmiter, 20, 150, 100, game.sparkRegion);
		pLeftBlueSystem.addParticleInitializer(pLeftBlueVelIni);
		pLeftBlueSystem.addParticleInitializer(pLeftBlueAccIni);
		pLeftBlueSystem.addParticleInitializer(pLeftBlueColIni);
		pLeftBlueSystem.addParticleInitializer(pLeftBlueRotIni);
		pLeftBlueSystem.addParticleModifier(pLeftBlueRotMod);
		pLeftBlueSystem.addParticleModifier(pLeftBlueScaleMod);
		pLeftBlueSystem.addParticleModifier(pLeftBlueExpMod);
		pLeftBlueSystem.setParticlesSpawnEnabled(true);
		
		// Same again with color 0/0.9/0 and scale 0.1 to 1.0.
		pLeftGreenEmiter=new PointParticleEmitter(300, 600);
		pLeftGreenVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pLeftGreenAccIni=new AccelerationInitializer(0, 50);
		pLeftGreenColIni=new ColorInitializer(0f, 0.9f, 0);
		pLeftGreenRotIni=new RotationInitializer(0, 360);
		pLeftGreenRotMod=new RotationModifier(0, 1000, 0, 15);
		pLeftGreenScaleMod=new ScaleModifier(0.1f, 1.0f, 0, 15);
		pLeftGreenExpMod=new ExpireModifier(2,15);
		pLeftGreenSystem=new ParticleSystem(pLeftGreenEmiter, 20, 150, 100, game.sparkRegion);
		pLeftGreenSystem.addParticleInitializer(pLeftGreenVelIni);
		pLeftGreenSystem.addParticleInitializer(pLeftGreenAccIni);
		pLeftGreenSystem.addParticleInitializer(pLeftGreenColIni);
		pLeftGreenSystem.addParticleInitializer(pLeftGreenRotIni);
		pLeftGreenSystem.addParticleModifier(pLeftGreenRotMod);
		pLeftGreenSystem.addParticleModifier(pLeftGreenScaleMod);
		pLeftGreenSystem.addParticleModifier(pLeftGreenExpMod);
		pLeftGreenSystem.setParticlesSpawnEnabled(true);
		
		
		// The right side repeats the three left blocks with only the emitter moved to x = 700.
		pRightRedEmiter=new PointParticleEmitter(700, 600);
		pRightRedVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pRightRedAccIni=new AccelerationInitializer(0, 50);
		pRightRedColIni=new ColorInitializer(0.9f, 0, 0);
		pRightRedRotIni=new RotationInitializer(0, 360);
		pRightRedRotMod=new RotationModifier(0, 1000, 0, 15);
		pRightRedScaleMod=new ScaleModifier(0.2f, 1.2f, 0, 15);
		pRightRedExpMod=new ExpireModifier(2,15);
		pRightRedSystem=new ParticleSystem(pRightRedEmiter, 20, 150, 100, game.sparkRegion);
		pRightRedSystem.addParticleInitializer(pRightRedVelIni);
		pRightRedSystem.addParticleInitializer(pRightRedAccIni);
		pRightRedSystem.addParticleInitializer(pRightRedColIni);
		pRightRedSystem.addParticleInitializer(pRightRedRotIni);
		pRightRedSystem.addParticleModifier(pRightRedRotMod);
		pRightRedSystem.addParticleModifier(pRightRedScaleMod);
		pRightRedSystem.addParticleModifier(pRightRedExpMod);
		pRightRedSystem.setParticlesSpawnEnabled(true);

		pRightBlueEmiter=new PointParticleEmitter(700, 600);
		pRightBlueVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pRightBlueAccIni=new AccelerationInitializer(0, 50);
		pRightBlueColIni=new ColorInitializer(0.9f, 0.9f, 0);
		pRightBlueRotIni=new RotationInitializer(0, 360);
		pRightBlueRotMod=new RotationModifier(0, 1000, 0, 15);
		pRightBlueScaleMod=new ScaleModifier(0.1f, 1.0f, 0, 15);
		pRightBlueExpMod=new ExpireModifier(2,15);
		pRightBlueSystem=new ParticleSystem(pRightBlueEmiter, 20, 150, 100, game.sparkRegion);
		pRightBlueSystem.addParticleInitializer(pRightBlueVelIni);
		pRightBlueSystem.addParticleInitializer(pRightBlueAccIni);
		pRightBlueSystem.addParticleInitializer(pRightBlueColIni);
		pRightBlueSystem.addParticleInitializer(pRightBlueRotIni);
		pRightBlueSystem.addParticleModifier(pRightBlueRotMod);
		pRightBlueSystem.addParticleModifier(pRightBlueScaleMod);
		pRightBlueSystem.addParticleModifier(pRightBlueExpMod);
		pRightBlueSystem.setParticlesSpawnEnabled(true);
		
		pRightGreenEmiter=new PointParticleEmitter(700, 600);
		pRightGreenVelIni=new VelocityInitializer(-40, 40, -120, -200);
		pRightGreenAccIni=new AccelerationInitializer(0, 50);
		pRightGreenColIni=new ColorInitializer(0f, 0.9f, 0);
		pRightGreenRotIni=new RotationInitializer(0, 360);
		pRightGreenRotMod=new RotationModifier(0, 1000, 0, 15);
		pRightGreenScaleMod=new ScaleModifier(0.1f, 1.0f, 0, 15);
		pRightGreenExpMod=new ExpireModifier(2,15);
		pRightGreenSystem=new ParticleSystem(pRightGreenEmiter, 20, 150, 100, game.sparkRegion);
		pRightGreenSystem.addParticleInitializer(pRightGreenVelIni);
		pRightGreenSystem.addParticleInitializer(pRightGreenAccIni);
		pRightGreenSystem.addParticleInitializer(pRightGreenColIni);
		pRightGreenSystem.addParticleInitializer(pRightGreenRotIni);
		pRightGreenSystem.addParticleModifier(pRightGreenRotMod);
		pRightGreenSystem.addParticleModifier(pRightGreenScaleMod);
		pRightGreenSystem.addParticleModifier(pRightGreenExpMod);
		pRightGreenSystem.setParticlesSpawnEnabled(true);
		// Attached last, so the sparks draw over every other child, the next button included.
		attachChild(pLeftRedSystem);
		attachChild(pLeftBlueSystem);
		attachChild(pLeftGreenSystem);
		attachChild(pRightRedSystem);
		attachChild(pRightBlueSystem);
		attachChild(pRightGreenSystem);
		
		
	}

	/**
	 * Only the BACK item is handled; any other ID falls to the default branch and is ignored, and
	 * the method returns false in every case.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case BACK:
			closeMenuScene();
				break;
		default:
				break;
		}
		return false;
	}

	/**
	 * Runs for the button and for any outside caller alike; each call removes the element at index
	 * 0 of game.app.scenes, so two calls remove two entries.
	 */
	@Override
	public void closeMenuScene() {
		super.closeMenuScene();
		game.app.scenes.remove(0);
		game.playSound(1);
	}

	/**
	 * Called from the next button's onSelected on every press; nothing happens here because the
	 * action is handled in onMenuItemClicked.
	 */
	@Override
	public void buttonSelected(int id) {
		
	}
	
}
