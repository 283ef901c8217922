/*
 * Shows a tutorial overlay as a menu scene: a translucent black layer, a centred frame, one
 * picture per tutorial step, a row of pin markers, and close, back and next buttons, plus a start
 * button when opened before a game. The constructor builds every sprite once and then calls
 * showStep(0). Each back or next click moves currentStep by one and calls showStep. showStep shows
 * only the current step's picture, hides the arrow at either end of the sequence, and moves the
 * filled pin to the matching slot. Start opens a ComicsMenu on top, and close removes the first
 * entry of main.app.scenes.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class HelpScene extends MenuScene implements MenuButtonSelected,
		MenuScene.IOnMenuItemClickListener {

	Rectangle blackRect;
	CandyShakerMain main;

	/**
	 * Stays within 0..SPTEPS-1, because back and next clicks are ignored while showStep keeps that
	 * arrow hidden at the first or last step.
	 */
	int currentStep = 0;
	Sprite tutorialSteps[];
	Sprite tutorialStepsBack;
	TwoSpriteMenuItem prev;
	TwoSpriteMenuItem next;
	TwoSpriteMenuItem close;
	TwoSpriteMenuItem start;
	Sprite tutorialDostOutside[];
	Sprite tutorialStepInside;
	Sprite tutorialDeco;

	final int BACK = 0;
	final int NEXT = 1;
	final int CLOSE = 2;
	final int START = 3;
	boolean isBeforeGame = false;

	public HelpScene(final CandyShakerMain main, boolean isBeforeGame) {
		super(main.mCamera);
		this.main = main;
		setBackgroundEnabled(false);
		this.isBeforeGame = isBeforeGame;

		blackRect = new Rectangle(0, 0, main.CAMERA_WIDTH, main.CAMERA_HEIGHT);
		blackRect.setColor(0, 0, 0);
		blackRect.setAlpha(0.7f);
		blackRect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(blackRect);
		
		// The frame is centred, then shifted 30 left and 70 up. Step pictures and pins are
		// attached to it, so their coordinates are relative to the frame.
		tutorialStepsBack = new Sprite(main.CAMERA_WIDTH / 2
				- main.tutorialFrame.getWidth() / 2 - 30, main.CAMERA_HEIGHT
				/ 2 - main.tutorialFrame.getHeight() / 2 - 70, main.tutorialFrame);

		tutorialStepsBack.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(tutorialStepsBack);
		
		// Both branches add close. Only before a game is a start button added, and it reuses the
		// next-arrow textures.
		if (!isBeforeGame) {
			close = new TwoSpriteMenuItem(CLOSE, main.buttonClose, main.buttonCloseSel, this);
			addMenuItem(close);
		} else {
			close = new TwoSpriteMenuItem(CLOSE, main.buttonClose, main.buttonCloseSel, this);
			addMenuItem(close);
			start = new TwoSpriteMenuItem(START, main.buttonNext, main.buttonNextSel, this);
			addMenuItem(start);
		}

		// the "next" arrow is the mirrored "back" arrow
		TextureRegion tempRegion = main.buttonBack.clone();
		// The regions are cloned so that flipping them leaves main.buttonBack and
		// main.buttonBackSel unflipped for the prev button created below.
		tempRegion.setFlippedHorizontal(true);
		TextureRegion tempRegionSel = main.buttonBackSel.clone();
		tempRegionSel.setFlippedHorizontal(true);

		next = new TwoSpriteMenuItem(NEXT, tempRegion, tempRegionSel, this);
		addMenuItem(next);

		prev = new TwoSpriteMenuItem(BACK, main.buttonBack, main.buttonBackSel, this);
		addMenuItem(prev);

		tutorialSteps = new Sprite[main.SPTEPS];
		for (int i = 0; i < main.SPTEPS; i++) {
			Log.v("LoadStepsSprite", " i: " + i);
			// Every step picture sits at the same offset (110, 75) inside the frame; showStep
			// makes only one of them visible.
			tutorialSteps[i] = new Sprite(110, 75, main.tutorlalStep[i]);
			tutorialStepsBack.attachChild(tutorialSteps[i]);
		}

		tutorialDostOutside = new Sprite[main.SPTEPS];
		if (!isBeforeGame) {
			for (int i = 0; i < main.SPTEPS; i++) {
				Log.v("LoadStepsSprite", " i: " + i);
				// Empty pins are spaced by pin width plus 10, starting at x 420. For example, a
				// 20-pixel pin gives x positions 420, 450, 480 and so on.
				tutorialDostOutside[i] = new Sprite((main.levelPinOutside.getWidth() + 10) * i + 420, 410,
						main.levelPinOutside);
				tutorialStepsBack.attachChild(tutorialDostOutside[i]);
			}

			// The filled pin starts in slot 1 here, but the showStep(0) call at the end of the
			// constructor moves it to slot 0.
			tutorialStepInside = new Sprite((main.levelPinOutside.getWidth() + 10) * 1 + 420, 410,
					main.levelPinInside);
			tutorialStepsBack.attachChild(tutorialStepInside);
		} else {
			for (int i = 0; i < main.SPTEPS; i++) {
				Log.v("LoadStepsSprite", " i: " + i);
				// Before a game the pin row starts at (285, 360) instead of (420, 410); showStep
				// repeats the same offsets.
				tutorialDostOutside[i] = new Sprite((main.levelPinOutside.getWidth() + 10) * i + 285, 360,
						main.levelPinOutside);
				tutorialStepsBack.attachChild(tutorialDostOutside[i]);
			}

			tutorialStepInside = new Sprite((main.levelPinOutside.getWidth() + 10) * 1 + 285, 360,
					main.levelPinInside);
			tutorialStepsBack.attachChild(tutorialStepInside);
		}

		next.setPosition(750, 200);

		prev.setPosition(140, 200);

		// With a start button, start takes the lower right corner and close moves to the lower
		// left. Otherwise close sits in the lower right.
		if (start != null) {
			start.setPosition(750, 390);
			close.setPosition(140, 390);
		} else {
			close.setPosition(750, 390);
		}

		setOnMenuItemClickListener(this);

		showStep(currentStep);
	}

	@Override
	public void buttonSelected(int id) {
		
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case START:
			main.playSound(0);
			// The comics menu is inserted at the front of main.app.scenes and shown as a child
			// scene of this help scene.
			ComicsMenu comics = new ComicsMenu(main);
			main.app.scenes.add(0, comics);
			this.setChildScene(comics, false, true, true);
			break;
		case BACK:
			// The visibility check is what keeps currentStep in range: the hidden arrow at the
			// first step still receives clicks, but they do nothing.
			if (prev.isVisible()) {
				main.playSound(0);
				currentStep--;
				showStep(currentStep);
			}
			break;
		case NEXT:
			if (next.isVisible()) {
				main.playSound(0);
				currentStep++;
				showStep(currentStep);
			}
			break;
		case CLOSE:
			closeMenuScene();
			break;
		}
		// Returns false for every item.
		return false;
	}

	@Override
	public void closeMenuScene() {
		// After the scene closes, the first entry of main.app.scenes is removed and sound 1 is
		// played.
		super.closeMenuScene();
		main.app.scenes.remove(0);
		main.playSound(1);
	}

	/**
	 * step must lie in 0..SPTEPS-1, or the array access below fails.
	 */
	public void showStep(int step) {
		for (int i = 0; i < main.SPTEPS; i++) {
			tutorialSteps[i].setVisible(false);
		}
		// All pictures are hidden first, so only the requested step is left visible whatever was
		// shown before.
		tutorialSteps[step].setVisible(true);

		if (step == 0) {
			prev.setVisible(false);
		} else {
			prev.setVisible(true);
		}

		if (step == main.SPTEPS - 1) {
			next.setVisible(false);
		} else {
			next.setVisible(true);
		}

		if (!isBeforeGame) {
			tutorialStepInside.setPosition((main.levelPinOutside.getWidth() + 10) * step + 420, 410);
		} else {
			tutorialStepInside.setPosition((main.levelPinOutside.getWidth() + 10) * step + 285, 360);
		}
	}
}
