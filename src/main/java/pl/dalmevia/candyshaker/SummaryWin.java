/*
 * Builds a summary overlay: a dark translucent layer over the whole camera, then a panel centered
 * and shifted 30 px right and 30 px up, carrying a rotated decoration and a monkey. Three buttons
 * sit on the scene at offsets from the panel's corner; a click plays sound 0 and then asks game to
 * exit to the main menu, restart the level or play the next level. addText lets a caller place
 * text on the panel.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class SummaryWin extends MenuScene implements MenuButtonSelected,
		MenuScene.IOnMenuItemClickListener {
	final int MENU=0;
	final int RESTART=1;
	final int NEXT=2;
	
	CandyShaker game;
	
	TwoSpriteMenuItem next;
	TwoSpriteMenuItem menu, restart;
	Rectangle black;
	Sprite background;
	Sprite deco;
	Sprite monkey;
	
	public SummaryWin(CandyShaker game) {
		super(game.camera);
		this.setBackgroundEnabled(false);
		
		this.game=game;
		
		next=new TwoSpriteMenuItem(NEXT, game.btnNext, game.btnNextSel, this);
		menu=new TwoSpriteMenuItem(MENU, game.btnMenu, game.btnMenuSel, this);
		restart=new TwoSpriteMenuItem(RESTART,game.btnRestart, game.btnRestartSel,this);
		
		float bx=CandyShaker.CAMERA_WIDTH/2-game.backHUD.getWidth()/2;
		float by=CandyShaker.CAMERA_HEIGHT/2-game.backHUD.getHeight()/2;

		bx+=30;
		by-=30;
		
		black=new Rectangle(0, 0, CandyShaker.CAMERA_WIDTH,CandyShaker.CAMERA_HEIGHT);
		black.setColor(0.2f, 0.2f, 0.2f);
		black.setAlpha(0.5f);
		attachChild(black);
		
		background=new Sprite(bx,by,game.backHUD);
		deco=new Sprite(-80, 0, game.winHUD);
		deco.setRotation(-20);
		monkey=new Sprite(200, -90, game.summaryMonkey);
		background.attachChild(monkey);
		background.attachChild(deco);
		attachChild(background);
		
		// Buttons are scene children, not panel children, so the panel origin bx, by is added by
		// hand; for example, with bx = 230 the next button lands at x = 530.
		next.setPosition(300+bx,265+by);
		addMenuItem(next);
		menu.setPosition(30+bx,130+by);
		addMenuItem(menu);
		restart.setPosition(150+bx,220+by);
		addMenuItem(restart);
		
		setOnMenuItemClickListener(this);
	}
	
	/**
	 * Tints the text dark red and parents it to the panel, so the text's coordinates are relative
	 * to the panel's corner.
	 */
	public void addText(Text t){
		t.setColor(0.4f, 0.1f, 0.1f);
		background.attachChild(t);
	}

	@Override
	public void buttonSelected(int id) {
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU:
			game.playSound(0);
			game.exitToMain();
			break;
		case RESTART:
			game.playSound(0);
			game.restartLevel();
			break;
		case NEXT:
			game.playSound(0);
			game.playNextLevel();			
			break;
		default:
			break;
		}
		return false;
	}

	
}
