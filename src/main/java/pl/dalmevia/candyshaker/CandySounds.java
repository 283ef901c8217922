/*
 * Loads the sound effects and the looping theme from assets through AndEngine's sound and music
 * managers, and controls master volume. A failed load in the constructor clears the app's sound
 * and music flags. fromPause and playSounds consult those flags. toPause mutes both managers, and
 * fromPause restores only the channels still enabled.
 */
package pl.dalmevia.candyshaker;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;

public class CandySounds {
	public SoundManager sm;
	public MusicManager mm;
	
	public CandyShaker game;
	public Sound gameEndLoose;
	public Sound gameEndWin;
	public Sound gameStartCountdown;
	public Sound gameStartStart;
	public Sound menuButtonBack;
	public Sound menuButtonPress;

	public Music theme;

	boolean wasPaused = false;
	
	public CandySounds(CandyShaker game_) {
		game = game_;
		
		sm = game.getSoundManager();
		mm = game.getMusicManager();
		// Music runs at 0.7 here and again in fromPause and playSounds.
		mm.setMasterVolume(0.7f);
		
		// The first failing load skips every later one, leaving those fields null, and turns off
		// both sound and music.
		try {
			gameEndLoose = SoundFactory.createSoundFromAsset(sm, game, "sounds/GameEndLoose.ogg");
			gameEndWin = SoundFactory.createSoundFromAsset(sm, game, "sounds/GameEndWin.ogg");
			gameStartCountdown = SoundFactory.createSoundFromAsset(sm, game, "sounds/GameStartCountdown.ogg");
			gameStartStart = SoundFactory.createSoundFromAsset(sm, game, "sounds/GameStartStart.ogg");
			menuButtonBack = SoundFactory.createSoundFromAsset(sm, game, "sounds/MenuButtonBack.ogg");
			menuButtonPress = SoundFactory.createSoundFromAsset(sm, game, "sounds/MenuButtonPress.ogg");

			theme = MusicFactory.createMusicFromAsset(mm, game, "sounds/theme_v1.ogg");
			theme.setLooping(true);
			
		} catch (IOException e) {
			game.app.isSound = false;
			game.app.isMusic = false;
		}
	}
	
	/**
	 * theme stays null when loading failed before it was created.
	 */
	public void stopsSounds() {
		if (theme != null)
			theme.stop();
	}
	
	public void toPause() {
		// Zeroing master volume mutes without stopping playback.
		mm.setMasterVolume(0.0f);
		sm.setMasterVolume(0.0f);
	}

	public void fromPause() {
		// A channel the user turned off keeps the zero volume set by toPause.
		if (game.app.isSound)
			sm.setMasterVolume(1.0f);
		if (game.app.isMusic)
			mm.setMasterVolume(0.7f);
	}
	
	public void playSounds() {
		try {
			if (game.app.isMusic) {
				// Each call builds a new looping theme and releases the one it replaces, the one
				// loaded in the constructor included; a load failure disables music.
				Music previous = theme;
				theme = MusicFactory.createMusicFromAsset(mm, game, "sounds/theme_v1.mp3");
				if (previous != null)
					previous.release();
				theme.setLooping(true);
				theme.setVolume(0.7f);
				theme.play();
			}
		} catch (IOException e) {
			game.app.isMusic = false;
		}
	}
	
	/**
	 * Applies the same level to music and sounds, whatever the app's flags say.
	 */
	public void setVolume(float value) {
		mm.setMasterVolume(value);
		sm.setMasterVolume(value);
	}
}
