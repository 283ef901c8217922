/*
 * Menu overlay with two buttons: one returns to the main menu and the other restarts the level,
 * each calling playSound(0) first. The constructor dims the whole screen and places a panel with
 * two decorative child sprites. It then positions and registers the buttons, with this object as
 * the click listener.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class SummaryLoose extends MenuScene implements MenuButtonSelected,
		MenuScene.IOnMenuItemClickListener {
	CandyShaker game;
	TwoSpriteMenuItem menu;
	TwoSpriteMenuItem restart;
	Rectangle black;
	Sprite background;
	Sprite deco;
	Sprite monkey;

	final int MENU = 0;
	final int RESTART = 1;

	public SummaryLoose(CandyShaker game) {
		super(game.camera);
		// Background drawing is turned off, so whatever lies beneath stays visible through the
		// half-transparent dark rectangle.
		setBackgroundEnabled(false);
		this.game = game;
		menu = new TwoSpriteMenuItem(MENU, game.btnMenu,
				game.btnMenuSel, this);
		restart = new TwoSpriteMenuItem(RESTART, game.btnRestart,
				game.btnRestartSel, this);

		float bx = CandyShaker.CAMERA_WIDTH / 2
				- (game.backHUD.getWidth() / 2);
		float by = CandyShaker.CAMERA_HEIGHT / 2
				- (game.backHUD.getHeight() / 2);
		// The panel is centered on the camera, then moved 30 right and 30 up; the button positions
		// below are offsets from this corner.
		bx = bx + 30;
		by = by - 30;

		black = new Rectangle(0, 0, CandyShaker.CAMERA_WIDTH,
				CandyShaker.CAMERA_HEIGHT);
		black.setColor(0.2f, 0.2f, 0.2f);
		black.setAlpha(0.5f);
		attachChild(black);
		
		background = new Sprite(bx, by, game.backHUD);
		deco = new Sprite(-80, 0, game.looseHUD);
		deco.setRotation(-20);
		monkey = new Sprite(200, -90, game.summaryMonkey);
		
		background.attachChild(monkey);
		background.attachChild(deco);

		attachChild(background);

		menu.setPosition(50 + bx, 140 + by);
		restart.setPosition(170 + bx, 200 + by);
		
		addMenuItem(menu);
		addMenuItem(restart);

		setOnMenuItemClickListener(this);
	}
	
	/**
	 * Text is tinted and attached to the panel, so its coordinates are relative to the panel.
	 */
	public void addText(Text t) {
		t.setColor( 0.4f, 0.1f, 0.1f);
		background.attachChild(t);
	}

	@Override
	public void buttonSelected(int id) {
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU:
			game.playSound(0);
			game.exitToMain();
			break;
		case RESTART:
			game.playSound(0);
			game.restartLevel();
			break;
		}

		return false;
	}

}
