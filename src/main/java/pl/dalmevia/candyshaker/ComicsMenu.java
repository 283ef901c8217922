/*
 * Menu scene that fades comic panels in one after another over a background, then reveals Back and
 * Next buttons. When a ComicsSprite's fade ends it calls animStoped, which starts the next panel.
 * After the last panel, or on a touch-down handled by onSceneTouchEvent, the buttons become
 * visible. Clicks are ignored until then. Next launches the first level, and Back closes the
 * scene.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class ComicsMenu extends MenuScene implements MenuScene.IOnMenuItemClickListener, MenuButtonSelected, Scene.IOnSceneTouchListener {
	/**
	 * These IDs are given to the menu items and matched in onMenuItemClicked.
	 */
	final int NEXT = 0;
	final int BACK = 1;
	
	CandyShakerMain main;
	TwoSpriteMenuItem next;
	TwoSpriteMenuItem back;
	Sprite center;
	
	ComicsSprite[] comics;
	
	/**
	 * Set once, either by a touch or by the end of the last fade, and never cleared here.
	 */
	boolean buttonsVisible = false;
	
	public ComicsMenu(CandyShakerMain main_) {
		super(main_.mCamera);

		main = main_;
		center = new Sprite(0f, 0f, main.mainBack);
		center.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(center);
		
		comics = new ComicsSprite[main.comicsRegions.length];
		for (int i = 0; i < comics.length; i++) {
			float xx;
			float yy;
			// The first three panels form a top row at y 10 and the rest a row at y 290. x steps
			// by panel width plus a 20 gap from a 40 margin, so with 200-wide panels both i=1 and
			// i=4 land at x 260.
			if (i < 3) {
				yy = 10;
				xx = (20 + main.comicsRegions[i].getWidth())*(i);
			} else {
				yy = 290;
				xx = (i-3)*(20+main.comicsRegions[i].getWidth());
			}
			
			comics[i] = new ComicsSprite(40+xx, yy, main.comicsRegions[i], this, i);
			// Panels start fully transparent, and their fade raises alpha to 1.
			comics[i].setAlpha(0f);
			attachChild(comics[i]);
		}
		
		
		next = new TwoSpriteMenuItem(NEXT,main.buttonNext, main.buttonNextSel, this);
		next.setPosition(main.CAMERA_WIDTH-next.getWidth(), main.CAMERA_HEIGHT-next.getHeight());
		next.setVisible(buttonsVisible);
		addMenuItem(next);
		
		back = new TwoSpriteMenuItem(BACK, main.buttonBack, main.buttonBackSel, this);
		back.setPosition(0, main.CAMERA_HEIGHT-back.getHeight());
		addMenuItem(back);
		back.setVisible(buttonsVisible);
		
		
		// Only the first panel starts here, and the animStoped chain starts the rest. This needs
		// at least one comics region.
		comics[0].startAnim();
		setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case NEXT:
			if (buttonsVisible) {
				main.playSound(0);
				main.launchFirstLevel();
			}
			break;
		case BACK:
			if (buttonsVisible) {
				this.closeMenuScene();				
			}
			break;
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown() && !buttonsVisible) {
			buttonsVisible = true;
			back.setVisible(buttonsVisible);
			next.setVisible(buttonsVisible);
		}
		return false;
	}

	@Override
	public void buttonSelected(int id) {}
	
	public void animStoped(int ID) {
		// Hands off to the next panel. After the last one, the buttons are shown unless a touch
		// already showed them.
		if (ID+1 < comics.length) {
			comics[ID+1].startAnim();
		} else {
			if (!buttonsVisible) {
				buttonsVisible = true;
				back.setVisible(buttonsVisible);
				next.setVisible(buttonsVisible);
			}
		}
	}

	@Override
	public void closeMenuScene() {
		super.closeMenuScene();
		
		// Removes index 0 of the app's shared scene list, so that list must be non-empty when this
		// menu closes.
		this.main.app.scenes.remove(0);
		this.main.playSound(1);
		
		if (this.main.app.itemsStatus[1] != FourSpriteMenuItem.ACTIVE) {
		}
	}
}
