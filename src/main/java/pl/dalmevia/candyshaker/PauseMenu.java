/*
 * Builds the in-game pause overlay on the CandyShaker camera. A half-transparent grey rectangle
 * dims the whole screen, and a centred panel holds seven menu items. Because the scene background
 * is disabled, the game behind stays visible under the dimming. The constructor sets the toggle
 * items from the saved flags in game.app. onMenuItemClicked dispatches on item IDs to resume,
 * leave to the levels, restart, or flip and save a setting.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;

public class PauseMenu extends MenuScene implements MenuButtonSelected,MenuScene.IOnMenuItemClickListener{
	
	/**
	 * IDs matched in onMenuItemClicked; the values overlap MainMenuScene's, but they are only
	 * compared within this scene.
	 */
	final int BACK = 0;
	final int MENU = 1;
	
	final int SOUND = 2;
	final int VIBRA = 3;
	final int MUSIC = 4;
	
	final int RESTART = 5;
	
	final int GAME_MODE = 6;
	
	CandyShaker game;
	TwoSpriteMenuItem back;
	TwoSpriteMenuItem menu;
	TwoSpriteMenuItem sound;
	TwoSpriteMenuItem music;
	TwoSpriteMenuItem vibrations;
	TwoSpriteMenuItem restart;
	ThreeSpriteMenuItem game_mode;
	
	
	Rectangle black;
	
	Sprite background;
	Sprite deco;
	
	public PauseMenu(CandyShaker candyShaker)
	{
		super(candyShaker.camera);
		setBackgroundEnabled(false);
		game = candyShaker;
		
		back = new TwoSpriteMenuItem(BACK, game.btnBack,game.btnBackSel, this);
		menu = new TwoSpriteMenuItem(MENU, game.btnMenu,game.btnMenuSel, this);
		sound = new TwoSpriteMenuItem(SOUND, game.btnSound,game.btnSoundSel, this);
		music = new TwoSpriteMenuItem(MUSIC, game.btnMusic,game.btnMusicSel, this);
		vibrations = new TwoSpriteMenuItem(VIBRA, game.btnVibrations,game.btnVibrationsSel, this);
		restart = new TwoSpriteMenuItem(RESTART, game.btnRestart,game.btnRestartSel, this);
		game_mode = new ThreeSpriteMenuItem(GAME_MODE, game.rotation_0, game.rotation_0, game.rotation_45);
		
		// Top-left corner that centres backHUD, then moved 30 up and left. For example, camera
		// width 800 and panel width 600 give bx = 400 - 300 - 30 = 70.
		float bx = CandyShaker.CAMERA_WIDTH/2 - game.backHUD.getWidth()/2;
		float by = CandyShaker.CAMERA_HEIGHT/2 - game.backHUD.getHeight()/2;

		bx = bx - 30;
		by = by - 30;
		
		// Full-screen 20% grey at half alpha, attached first so it draws beneath the panel and the
		// items.
		black = new Rectangle(0, 0, CandyShaker.CAMERA_WIDTH, CandyShaker.CAMERA_HEIGHT);
		black.setColor(0.2f, 0.2f, 0.2f);
		black.setAlpha(0.5f);
		this.attachChild(black);
		
		background = new Sprite(bx, by,game.backHUD);
		// Child of background, so -70,-20 is relative to the panel corner.
		deco = new Sprite(-70,-20,game.pauseHUD);
		deco.setRotation(-20);
		background.attachChild(deco);
		
		attachChild(background);
		
		// The back item uses fixed screen coordinates; the others are offsets from the panel
		// corner, so they move with it.
		back.setPosition(890, 470);
		menu.setPosition(490+bx,65+by);
		sound.setPosition(150+bx, 65+by);
		music.setPosition(300+bx, 65+by);
		vibrations.setPosition(220+bx, 200+by);
		restart.setPosition(490+bx, 200+by);
		game_mode.setPosition(70+bx, 200+by);
		
		addMenuItem(back);
		addMenuItem(menu);
		addMenuItem(sound);
		addMenuItem(music);
		addMenuItem(vibrations);
		addMenuItem(restart);
		addMenuItem(game_mode);
		
		setOnMenuItemClickListener(this);
		
		sound.setState(game.app.isSound);
		vibrations.setState(game.app.isVibration);
		music.setState(game.app.isMusic);
		game_mode.setState(game.app.isGame_0);
	}
	
	/**
	 * Empty override, so the inherited reset is not run for this scene.
	 */
	@Override
	public void reset()
	{
		
	}

	@Override
	public void buttonSelected(int button) 
	{
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		switch(pMenuItem.getID())
		{
		case BACK:
			// Resumes play first, then plays the click.
			game.stopPause();
			game.playSound(0);
			break;
		case MENU:
			game.playSound(0);
			game.exitToLevels();
			break;
			
		case SOUND:			
			// Same rule as the main menu: the click sound plays only when sound is turned on, and
			// the flag is then saved.
			if(game.app.isSound)
				game.app.isSound = false;
			else{
				game.app.isSound= true;
				game.playSound(0);
			}
			sound.setState(game.app.isSound);
			game.app.saveData();
			break;
			
		case VIBRA:
			if(game.app.isVibration)
				game.app.isVibration = false;
			else{
				game.app.isVibration = true;
				game.getEngine().vibrate(50);
				game.playSound(0);
			}
			vibrations.setState(game.app.isVibration);
			game.app.saveData();
			break;
		case MUSIC:
			if(game.app.isMusic){
				game.app.isMusic = false;
				game.stopMusic();
			}
			else{
				game.app.isMusic = true;
				game.playMusic();
			}			
			// Saves before the click sound, which plays in both directions.
			game.app.saveData();
			game.playSound(0);
			music.setState(game.app.isMusic);
			break;
		case RESTART:
			// Restarts the level, then plays the click.
			game.restartLevel();
			game.playSound(0);
			break;
		case GAME_MODE:
			if(game.app.isGame_0) {
				game.app.isGame_0 = false;
				game.playSound(0);
			} else {
				game.app.isGame_0 = true;
				// Vibrates only when switching isGame_0 on, and only with vibration enabled.
				if (game.app.isVibration) game.getEngine().vibrate(50);
				game.playSound(0);
			}
			game_mode.setState(game.app.isGame_0);
			game.app.saveData();
			break;
		}
		
		return false;
	}
}
