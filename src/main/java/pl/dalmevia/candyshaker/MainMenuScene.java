/*
 * Builds the game's main menu scene on the engine camera. It holds nine menu items with numeric
 * IDs, a background sprite carrying two rotated side pieces and a logo, and an optional
 * full-screen rate prompt. The constructor creates, positions and registers every item, then sets
 * the four toggle items from the saved flags in cshaker.app. Clicks arrive in onMenuItemClicked,
 * which dispatches on the item ID. Toggles flip an app flag, save it and redraw the item, while
 * the other IDs push a new child scene, call into main or finish the activity.
 */
package pl.dalmevia.candyshaker;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainMenuScene extends MenuScene implements MenuButtonSelected,MenuScene.IOnMenuItemClickListener {

	/**
	 * Item IDs; each must stay distinct, since onMenuItemClicked tells items apart only by
	 * getID().
	 */
	final int EXIT = 0;
	final int START = 1;
	
	final int SOUND = 2;
	final int VIBRA = 3;
	final int MUSIC = 4;
	
	final int HELP =5;
	final int GAME_MODE = 6;
	
	final int GET_OTHER = 7;
	
	final int FACEBOOK = 8;
	
	TwoSpriteMenuItem start;
	TwoSpriteMenuItem help;
	TwoSpriteMenuItem sound;
	TwoSpriteMenuItem music;
	TwoSpriteMenuItem vibrations;
	TwoSpriteMenuItem exit;
	ThreeSpriteMenuItem game_mode;
	SpriteMenuItem get_other;
	SpriteMenuItem facebookSp;
	
	Sprite center;
	Sprite gameName;	
	Sprite leftSp;
	Sprite rightSp;
	
	Sprite gameRateMe;
	
	/**
	 * Assigned last in the constructor; read later by the click handler and by the rate sprite's
	 * touch handler.
	 */
	CandyShakerMain main;
	
	public MainMenuScene(CandyShakerMain cshaker)
	{
		super(cshaker.mCamera);	
		
		start = new TwoSpriteMenuItem(START,cshaker.buttonStart,cshaker.buttonStartSel,this);
		help = new TwoSpriteMenuItem(HELP,cshaker.buttonHelp,cshaker.buttonHelpSel,this);
		sound = new TwoSpriteMenuItem(SOUND,cshaker.buttonSound,cshaker.buttonSoundSel,this);
		music = new TwoSpriteMenuItem(MUSIC,cshaker.buttonMusic,cshaker.buttonMusicSel,this);
		vibrations = new TwoSpriteMenuItem(VIBRA,cshaker.buttonVibra,cshaker.buttonVibraSel,this);
		exit = new TwoSpriteMenuItem(EXIT,cshaker.buttonBack,cshaker.buttonBackSel,this);
		
		game_mode = new ThreeSpriteMenuItem(GAME_MODE,cshaker.rotation_0,cshaker.rotation_0,cshaker.rotation_45);
		get_other = new SpriteMenuItem(GET_OTHER,cshaker.gaetOtherGame);		
		facebookSp = new SpriteMenuItem(FACEBOOK, cshaker.facebook);
		center = new Sprite(0,0,cshaker.mainBack);
		// Standard alpha blending, so transparent pixels of the background texture show what lies
		// beneath.
		center.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(center);
		
		// Centred horizontally, then shifted 30 left: with a width of 800 and a 400-wide logo, x =
		// 400 - 200 - 30 = 170.
		gameName = new Sprite(cshaker.CAMERA_WIDTH/2 - cshaker.gameLogoBig.getWidth()/2 - 30, 0, cshaker.gameLogoBig);
		attachChild(gameName);
		
		// Children of center, so these coordinates are relative to center's origin, which sits at
		// 0,0.
		leftSp = new Sprite(-200,181,cshaker.mainBackLeft);
		leftSp.setRotation(90);
		center.attachChild(leftSp);
		
		rightSp = new Sprite(615,182,cshaker.mainBackLeft);
		rightSp.setRotation(-90);
		center.attachChild(rightSp);
		
		start.setPosition(cshaker.CAMERA_WIDTH/2-start.getWidth()/2 - 80,cshaker.CAMERA_HEIGHT/2-125);
		help.setPosition(610,cshaker.CAMERA_HEIGHT-help.getHeight()-280);
		sound.setPosition(380,cshaker.CAMERA_HEIGHT-(help.getHeight()+90));
		music.setPosition(250,cshaker.CAMERA_HEIGHT-(help.getHeight()+90));
		vibrations.setPosition(510,cshaker.CAMERA_HEIGHT-(help.getHeight()+90));
		exit.setPosition(10,cshaker.CAMERA_HEIGHT-(help.getHeight()+20));	
		game_mode.setPosition(640, cshaker.CAMERA_HEIGHT-(help.getHeight()+90));
		get_other.setPosition(cshaker.CAMERA_WIDTH-cshaker.facebook.getWidth(), 0);
		facebookSp.setPosition(cshaker.CAMERA_WIDTH-cshaker.facebook.getWidth(), cshaker.CAMERA_HEIGHT-cshaker.facebook.getWidth());
		
		addMenuItem(start);
		addMenuItem(help);
		addMenuItem(sound);
		addMenuItem(music);
		addMenuItem(vibrations);
		addMenuItem(exit);	
		addMenuItem(game_mode);
		addMenuItem(get_other);
		addMenuItem(facebookSp);
		
		setOnMenuItemClickListener(this);
		
		// Toggle items start out showing the saved settings.
		sound.setState(cshaker.app.isSound);
		vibrations.setState(cshaker.app.isVibration);
		music.setState(cshaker.app.isMusic);
		game_mode.setState(cshaker.app.isGame_0);
		
		gameRateMe = new Sprite(0,0,cshaker.rateBack)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press consumes the touch and hides the prompt; moves and releases
				// return false.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					main.hideRateIt();
					return true;
				}
				return false;
			}
		};
		// Attached and made touchable only when the flag is set at construction; otherwise the
		// sprite exists but receives no touches.
		if(cshaker.doShowRateIt)
		{
			attachChild(gameRateMe);
			registerTouchArea(gameRateMe);
		}
		
		main = cshaker;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) 
	{		
		// An ID outside the constants does nothing, and every path returns false afterwards.
		switch(pMenuItem.getID())
		{
		case EXIT:
			main.playSound(1);
			// Sets the next launch status before finishing the activity.
			main.app.launchStatus = main.app.launchSplash;
			main.finish();
			break;
			
		case START:
			main.playSound(0);
			startWorldMenu();
			break;

		case GET_OTHER:
			main.playSound(0);
			main.getOtherGame();
			break;
			
		case FACEBOOK:
			main.playSound(0);
			main.getToFaceBook();
			break;
			
		case HELP:
			main.playSound(0);			
			showHelp();
			break;
			
		case SOUND:
			// The click sound plays only when sound is turned on.
			if(main.app.isSound)
				main.app.isSound = false;
			else {
				main.app.isSound = true;
				main.playSound(0);
			}
			main.app.saveData();
			sound.setState(main.app.isSound);
			break;
			
		case MUSIC:
			if(main.app.isMusic){
				main.app.isMusic = false;
				main.stopMusic();
			}
			else{
				main.app.isMusic  = true;
				main.playMusic();
			}
			// The click sound plays after either branch, unlike the sound toggle.
			main.playSound(0);
			music.setState(main.app.isMusic);
			main.app.saveData();
			break;
			
		case VIBRA:
			if(main.app.isVibration)
				main.app.isVibration = false;
			else{
				main.app.isVibration = true;
				// Turning vibration on gives a 50 ms vibration as feedback.
				main.getEngine().vibrate(50);
				main.playSound(0);
			}
			vibrations.setState(main.app.isVibration);
			main.app.saveData();
			break;
		case GAME_MODE:
			if(main.app.isGame_0) {
				main.app.isGame_0 = false;
				main.playSound(0);
			} else {
				main.app.isGame_0 = true;
				main.playSound(0);
			}
			// Vibrates after either direction of the switch whenever vibration is enabled.
			if(main.app.isVibration) main.getEngine().vibrate(50);
			game_mode.setState(main.app.isGame_0);
			main.app.saveData();
			break;
		}

		return false;
	}

	@Override
	public void buttonSelected(int button) 
	{
	}

	public void showHelp()
	{
		// The new scene goes to index 0 of main.app.scenes and is shown as a child scene. This
		// menu stays drawn beneath it but stops updating and taking touches.
		HelpScene help =new HelpScene(main,false);
		main.app.scenes.add(0,help);
		setChildScene(help,false,true,true);
	}
	
	/**
	 * Same push-and-show steps as showHelp, using the world selection scene.
	 */
	public void startWorldMenu()
	{
		WorldChooseMenuScene world = new WorldChooseMenuScene(main);
		main.app.scenes.add(0,world);
		setChildScene(world,false,true,true);
	}
}
