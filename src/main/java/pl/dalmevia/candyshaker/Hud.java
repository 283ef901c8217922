/*
 * Draws the in-game overlay: a background image, a score display, a pause button, a
 * colour-changing energy bar, an energy icon, and a 3-2-1-go countdown. A repeating timer reads
 * and decrements game.countDownValue, shows the matching countdown image, and calls game.startGame
 * once the value falls below zero. The timer does nothing while game.isPause is set. update
 * refreshes the score from the game's object counts. updateEnergyBar recomputes the bar's colour
 * and width from EnergyUsed and EnergyTotal, and the first time a quarter or less of the energy
 * remains it starts a blinking warning.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Hud extends HUD {
	final CandyShaker game;
	Sprite hudSprite;
	ScoreSpriteString score;
	Sprite pauseSprite;

	Rectangle progres;

	/**
	 * These fields give the full bar's position and size. updateEnergyBar only narrows the width
	 * from this 210-pixel maximum.
	 */
	float progressX = 33;
	float progressY = 14;
	float progressW = 210;
	float progressH = 8;

	TiledSprite count;
	Sprite go;
	Sprite energyIcon;

	public Hud(CandyShaker game) {
		super();
		this.game = game;

		hudSprite = new Sprite(0, 0, game.hudRegion);
		attachChild(hudSprite);

		// The score object exists before update() runs, so update can fill it immediately.
		score = new ScoreSpriteString(45, 50, game.digitalsRegion, this);
		update();

		pauseSprite = new Sprite(CandyShaker.CAMERA_WIDTH - game.pauseRegion.getWidth(),
				CandyShaker.CAMERA_HEIGHT - game.pauseRegion.getHeight(), game.pauseRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				// A release only counts while the game is not paused. The sprite unregisters its
				// own touch area before pausing, so it ignores taps until registerPauseSprite is
				// called again.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !game.isPause){
					if (game.isPause) {
						game.stopPause();
					}else{
						unregisterPauseSprite();
						game.startPause();
					}
					return true;
				}
				return false;
			}
		};
		registerPauseSprite();
		attachChild(pauseSprite);

		progres = new Rectangle(progressX, progressY, progressW, progressH);
		progres.setColor(0, 1, 0);
		attachChild(progres);

		count = new TiledSprite(CandyShaker.CAMERA_WIDTH / 2 - game.bigCount.getTileWidth() / 2,
				CandyShaker.CAMERA_HEIGHT / 2 - game.bigCount.getTileHeight() / 2, game.bigCount);

		// The countdown image starts hidden; the timer makes it visible when the counter reaches
		// 3.
		count.setCurrentTileIndex(1);

		count.setVisible(false);
		attachChild(count);

		go = new Sprite(CandyShaker.CAMERA_WIDTH / 2 - game.goRegion.getWidth() / 2, CandyShaker.CAMERA_HEIGHT / 2
				- game.goRegion.getHeight() / 2, game.goRegion);

		// Fires every 1.1 seconds. Counter values 3, 2 and 1 show tiles 0, 1 and 2, each zooming
		// from half to full size over 0.7 seconds with sound 2. At 0 the count image is swapped
		// for go with sound 3. Below zero go is hidden and the game is started.
		TimerHandler countDown = new TimerHandler(1.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (game.countDownValue == 3 && !game.isPause) {
					count.setVisible(true);
					count.registerEntityModifier(new ScaleModifier(0.7f, 0.5f, 1f));
					count.setCurrentTileIndex(0);
					game.playSound(2);
				} else if (game.countDownValue == 2 && !game.isPause) {
					count.registerEntityModifier(new ScaleModifier(0.7f, 0.5f, 1f));
					count.setCurrentTileIndex(1);
					game.playSound(2);
				} else if (game.countDownValue == 1 && !game.isPause) {
					count.registerEntityModifier(new ScaleModifier(0.7f, 0.5f, 1f));
					count.setCurrentTileIndex(2);
					game.playSound(2);
				} else if (game.countDownValue == 0 && !game.isPause) {
					count.setVisible(false);
					go.setVisible(true);
					game.playSound(3);
					go.registerEntityModifier(new ScaleModifier(0.7f, 0.5f, 1f));

				} else if (game.countDownValue < 0 && !game.isPause) {
					go.setVisible(false);
					startGame();
				}
				// The counter is frozen while paused, so the countdown resumes from the same
				// number.
				if (!game.isPause)
					game.countDownValue--;
			}
		});
		registerUpdateHandler(countDown);
		go.setVisible(false);
		attachChild(go);

		energyIcon = new Sprite(1, 5, game.energyRegion);
		attachChild(energyIcon);
	}

	public void update() {
		score.setScore(game.NumObjectsToShake, game.TotalNumObjectsToShake);
	}

	public void startGame() {
		game.startGame();
	}

	public void unregisterPauseSprite(){
		this.unregisterTouchArea(pauseSprite);
	}

	public void registerPauseSprite(){
		this.registerTouchArea(pauseSprite);
	}

	/**
	 * Ensures the low-energy blink modifiers are attached only once, however often updateEnergyBar
	 * runs.
	 */
	boolean wasBlinkRegistred = false;

	public void updateEnergyBar() {
		double energyProgressPercentage;
		// If more energy has been used than exists, the bar is treated as 100 percent used.
		if (game.EnergyTotal >= game.EnergyUsed) {
			energyProgressPercentage = (game.EnergyUsed / game.EnergyTotal) * 100;
		} else {
			energyProgressPercentage = 100;
		}

		float energyLeftPercentage = (float) (100.0 - energyProgressPercentage);
		float energyUsedPercentage = (float) (energyProgressPercentage);

		// For example, total 200 and used 150 gives 75 percent used and 25 percent left, which
		// triggers the blink. Both the bar and the icon loop their alpha between 1.0 and 0.2.
		if (energyLeftPercentage <= 25 && !wasBlinkRegistred) {
			wasBlinkRegistred = true;
			progres.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f,
					1.0f, 0.2f), new AlphaModifier(0.1f, 0.2f, 1.0f)), -1));
			energyIcon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f,
					1.0f, 0.2f), new AlphaModifier(0.1f, 0.2f, 1.0f)), -1));

			// The red cross warning is added only when LEVEL_TO_LOAD is 8 or less.
			if (game.app.LEVEL_TO_LOAD <= 8) {
				Sprite crossSprite = new Sprite(50, 50, game.cross_red2);
				crossSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				crossSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1.0f, 0.0f), new AlphaModifier(0.4f, 0.0f, 1.0f))));
				attachChild(crossSprite);
			}
		}

		float colorRed = energyUsedPercentage / 100.0f;
		float colorGreen = energyLeftPercentage / 100.0f;

		// bar fades from green through yellow to red as energy is used
		if (0 <= energyUsedPercentage && energyUsedPercentage < 50) {
			colorGreen = 1;
			colorRed = 2 * ((energyUsedPercentage) / 100.0f);
		}

		if (50 <= energyUsedPercentage && energyUsedPercentage <= 100) {
			colorRed = 1;
			colorGreen = 1 - 2 * (((energyUsedPercentage) / 100.0f) - 0.5f);
		}

		progres.setColor(colorRed, colorGreen, 0);

		// The bar loses 2.1 pixels per used percent, so 75 percent used leaves 210 - 157.5 = 52.5
		// pixels of width, measured from the fixed left edge.
		double progresWidthProcent = progressW / 100.0;
		double newProgresWidth = progresWidthProcent * energyProgressPercentage;
		progres.setWidth(progressW - (float) newProgresWidth);
	}
}
