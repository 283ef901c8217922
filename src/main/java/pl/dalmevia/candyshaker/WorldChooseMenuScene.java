/*
 * Builds the world-selection menu: a background with two rotated side panels, a logo, a select
 * box, a back button and three world buttons. Each world button's look comes from
 * main.app.itemsStatus, read through getState. The constructor stores the scene in
 * main.worldMenuScene, and refresh re-reads the states after they change. Clicking an active world
 * opens a LevelCooseScrollScene for it as the child scene and puts it at index 0 of
 * main.app.scenes. Closing the menu removes index 0 from that list.
 */
package pl.dalmevia.candyshaker;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;

public class WorldChooseMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener, MenuButtonSelected {
	
	/**
	 * These constants serve as menu item ids and as zero-based world indices, so W1 + 1 passes
	 * world 1 to getState, which reads itemsStatus[0].
	 */
	final int W1 = 0;
	final int W2 = 1;
	final int W3 = 2;
	final int BACK = 3;
	
	CandyShakerMain main;
	List<LevelDescriptor> levels;
	
	Sprite center;
	Sprite gameName, leveName;
	Sprite leftSp, rightSp;
	
	TwoSpriteMenuItem exit;
	FourSpriteMenuItem w1, w2, w3;
	
	public WorldChooseMenuScene(CandyShakerMain main) {
		super(main.mCamera);
		this.main = main;
		
		levels = main.app.databaseLevels.getAllLevels();
		
		center = new Sprite(0, 0, main.mainBack);
		center.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(center);
		
		gameName = new Sprite(20, 0, main.gameLogoSmall);
		attachChild(gameName);
		
		leveName = new Sprite(500, 0, main.selectBox);
		attachChild(leveName);
		
		// Both side panels are children of center, so their coordinates are relative to it and
		// they move with it.
		leftSp  = new Sprite(-200, 181, main.mainBackLeft);
		leftSp.setRotation(90);
		center.attachChild(leftSp);
		
		rightSp = new Sprite(615, 182, main.mainBackLeft);
		rightSp.setRotation(-90);
		center.attachChild(rightSp);
		
		exit = new TwoSpriteMenuItem(BACK, main.buttonBack, main.buttonBackSel, this);
		// Keeps the button 20 pixels above the bottom edge: y = CAMERA_HEIGHT - (height + 20).
		exit.setPosition(10, main.CAMERA_HEIGHT - (exit.getHeight() + 20));
		addMenuItem(exit);
		
		
		w1 = new FourSpriteMenuItem(W1, main.w1, main.w1Selected, main.w2Blocked, main.w2ToBuy);
		w1.setState(getState(W1 + 1));
		addMenuItem(w1);
		
		w2 = new FourSpriteMenuItem(W2, main.w2, main.w2Selected, main.w2Blocked, main.w2ToBuy);
		w2.setState(getState(W2 + 1));
		addMenuItem(w2);
		
		w3 = new FourSpriteMenuItem(W3, main.w3, main.w3Selected, main.w3Blocked, main.w3ToBuy);
		w3.setState(getState(W3 + 1));
		addMenuItem(w3);

		w1.setPosition(210, 200);
		w2.setPosition(410, 300);
		w3.setPosition(610, 200);
		
		setOnMenuItemClickListener(this);
		// Published so other code can reach this scene, for example to call refresh.
		main.worldMenuScene = this;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		
		LevelCooseScrollScene sc;
		
		switch(pMenuItem.getID()) {
		case W1:
			main.playSound(0);
			if(getState(W1 + 1) == FourSpriteMenuItem.ACTIVE) {
				// Any earlier child scene is dropped before the new level scene is set, so only
				// one is attached at a time.
				clearChildScene();
				
				sc = new LevelCooseScrollScene(main, 1);
				// main.app.scenes is used with its newest entry at index 0; closeMenuScene removes
				// that index.
				main.app.scenes.add(0, sc);
				setChildScene(sc, true, true, true);
				
				
			}
			break;
		case W2:
			main.playSound(0);
			if(getState(W2 + 1) == FourSpriteMenuItem.ACTIVE) {
				clearChildScene();
				sc = new LevelCooseScrollScene(main, 2);
				main.app.scenes.add(0, sc);
				setChildScene(sc, true, true, true);
				
			}
			break;
		case W3:
			main.playSound(0);
			if(getState(W3 + 1) == FourSpriteMenuItem.ACTIVE) {
				clearChildScene();
				sc = new LevelCooseScrollScene(main, 3);
				main.app.scenes.add(0, sc);
				setChildScene(sc, true, true, true);
				
			}
			break;
		case BACK:
			closeMenuScene();
			break;
		}
		
		return false;
	}
	
	/**
	 * Call this after itemsStatus changes, because the buttons take their state only when set and
	 * do not track the array themselves.
	 */
	public void refresh() {
		w1.setState(getState(W1 + 1));
		w2.setState(getState(W2 + 1));
		w3.setState(getState(W3 + 1));
	}
	
	@Override
	public void buttonSelected(int id) {

		
	}

	@Override
	public void closeMenuScene() {
		// The base class closes the scene first, then the list entry at index 0 is removed and
		// sound 1 plays.
		super.closeMenuScene();
		main.app.scenes.remove(0);
		main.playSound(1);
	}
	
	/**
	 * worldId is 1-based and must lie between 1 and the length of itemsStatus, or the array access
	 * throws.
	 */
	public int getState(int worldId) {
		return main.app.itemsStatus[worldId-1];
	}

}
