/*
 * Holds application-wide state that screens read and write: the level database, sound, music and
 * vibration toggles, box unlock states, bad-candy flags and box-shown flags. Each group has a load
 * and save pair backed by its own SharedPreferences file. onCreate opens the database, queries it,
 * loads settings and rolls or restores the campaign flag, in that order. Box and candy state load
 * only when a caller invokes their load methods. onTerminate closes the database.
 */
package pl.dalmevia.candyshaker;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.scene.menu.MenuScene;

public class CandyShakerApp extends  Application {
	public LevelDescriptors databaseLevels;
	public ArrayList<MenuScene> scenes;
	
	private String SHARED_PREFS_KEY = "settings";
	
	private String SHOW_CAMPAIGN_KEY = "showCampaign";
	/**
	 * A stored -1 means no roll has been made yet. Otherwise it holds 0..4, and only 0 shows the
	 * campaign.
	 */
	private int showCampaign;
	
	/**
	 * launchStatus holds one of the launch codes below and starts equal to launchSplash.
	 */
	byte launchStatus = 0;
	byte launchSplash = 0;
	byte launchMain = 1;
	byte launchLevel = 2;
	byte launchWorld = 3;
	byte launchSummary = 4;
	
	boolean isSound = true;
	boolean isMusic = true;
	boolean isVibration = true;
	boolean isGame_0 = true;
	
	boolean bad_candy_1 = false;
	boolean bad_candy_2 = false;
	boolean bad_candy_3 = false;
	
	/**
	 * Stays false until loadBoxStatusShow reads the BOX_INFO_SHOW file.
	 */
	boolean[] box_status_show = new boolean[] {false, false, false};
	
	public String[] itemsName = {"box1","box2","box3"};
	public String itemFullName = "candyshakerfull";
	/**
	 * Indexes match itemsName, and only the first box starts ACTIVE. loadBoxStatus overwrites
	 * these values with stored ones, using the same defaults.
	 */
	public int[] itemsStatus = new int[] {FourSpriteMenuItem.ACTIVE, FourSpriteMenuItem.BLOCKED, FourSpriteMenuItem.BLOCKED};
	
	int LEVEL_TO_LOAD = 1;
	int worldUnlocedID = 1;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		if (databaseLevels == null)
			databaseLevels = new LevelDescriptors(this);
		
		testDatabase(databaseLevels);
		
		loadData();
		
		initCampain();
	}
	
	private void initCampain() {
		SharedPreferences prefs =  getSharedPreferences(SHARED_PREFS_KEY, MODE_PRIVATE );
		// A stored value means the roll happened on an earlier launch, so the choice stays fixed
		// across restarts.
		showCampaign = prefs.getInt(SHOW_CAMPAIGN_KEY, -1);
		if(showCampaign == -1) {
			// nextInt(5) yields 0..4 with equal chance, so one install in five gets 0 and sees the
			// campaign.
			showCampaign = new Random().nextInt(5);
			prefs.edit().putInt(SHOW_CAMPAIGN_KEY, showCampaign).commit();
		}
	}
	
	public boolean getShowCampaign(){
		return showCampaign == 0;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if (databaseLevels != null)
			databaseLevels.close();
	}
	
	public void loadData() {
		// The defaults of true mean a fresh install starts with sound, music and vibration on and
		// isGame_0 set.
		SharedPreferences settings = getSharedPreferences("DATA_INFO", MODE_PRIVATE);

		isSound = settings.getBoolean("Sounds", true);
		isMusic = settings.getBoolean("Music", true);
		isVibration = settings.getBoolean("Vibra", true);
		isGame_0 = settings.getBoolean("isGame_0", true);		
	}
	
	public void saveData() {
		SharedPreferences settings = getSharedPreferences("DATA_INFO", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// All four puts share one editor and each is committed right away. The keys must match
		// those read in loadData.
		editor.putBoolean("Sounds", isSound).commit();
		editor.putBoolean("Music", isMusic).commit();
		editor.putBoolean("Vibra", isVibration).commit();	
		editor.putBoolean("isGame_0", isGame_0).commit();
	}
	
	/**
	 * Each pass overwrites text, so at the end it holds only the last level's fields.
	 */
	public void testDatabase(LevelDescriptors db) {
		List<LevelDescriptor> levels = db.getAllLevels();
		
		String text="";
		for (LevelDescriptor level : levels) {
			text = "totalID: " + level.getTotalID() + " ,worldID: "
					+ level.getWorldID()
					+ " ,InWorldID: "
					+ level.getInWorldID() + " ,Points: " + level.getPoints()
					+ " ,Status: "
					+ level.getStatus();
		}
	}
	
	public void loadBoxStatus() {
		SharedPreferences settings = getSharedPreferences("BOX_INFO", MODE_PRIVATE);
		
		// Stored ints are FourSpriteMenuItem state values keyed by itemsName. Absent keys fall
		// back to the same defaults as the field initializer.
		itemsStatus[0] = settings.getInt(itemsName[0], FourSpriteMenuItem.ACTIVE);
		itemsStatus[1] = settings.getInt(itemsName[1], FourSpriteMenuItem.BLOCKED);
		itemsStatus[2] = settings.getInt(itemsName[2], FourSpriteMenuItem.BLOCKED);
	}
	
	public void saveBoxStatus() {
		SharedPreferences settings = getSharedPreferences("BOX_INFO", MODE_PRIVATE);
		// Each line opens a fresh editor and commits one key.
		settings.edit().putInt(itemsName[0], itemsStatus[0]).commit();
		settings.edit().putInt(itemsName[1], itemsStatus[1]).commit();
		settings.edit().putInt(itemsName[2], itemsStatus[2]).commit();
	}
	
	public void loadBadCandyStatus() {
		SharedPreferences settings = getSharedPreferences("BAD_CANDY_STATUS", MODE_PRIVATE);
		
		bad_candy_1 = settings.getBoolean("bad_candy_1", false);
		bad_candy_2 = settings.getBoolean("bad_candy_2", false);
		bad_candy_3 = settings.getBoolean("bad_candy_3", false);
	}
	
	public void saveBadCandyStatus() {
		SharedPreferences settings = getSharedPreferences("BAD_CANDY_STATUS", MODE_PRIVATE);
		settings.edit().putBoolean("bad_candy_1",bad_candy_1).commit();
		settings.edit().putBoolean("bad_candy_2",bad_candy_2).commit();
		settings.edit().putBoolean("bad_candy_3",bad_candy_3).commit();
	}
	
	public void loadBoxStatusShow() {
		SharedPreferences settings = getSharedPreferences("BOX_INFO_SHOW", MODE_PRIVATE);
		
		// The keys box_1_show to box_3_show map to indices 0 to 2, matching saveBoxStatusShow.
		box_status_show[0] = settings.getBoolean("box_1_show", false);
		box_status_show[1] = settings.getBoolean("box_2_show", false);
		box_status_show[2] = settings.getBoolean("box_3_show", false);
	}
	
	public void saveBoxStatusShow() {
		SharedPreferences settings = getSharedPreferences("BOX_INFO_SHOW", MODE_PRIVATE);
		settings.edit().putBoolean("box_1_show",box_status_show[0]).commit();
		settings.edit().putBoolean("box_2_show",box_status_show[1]).commit();
		settings.edit().putBoolean("box_3_show",box_status_show[2]).commit();
	}
}
