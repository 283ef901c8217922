/*
 * Shows two counts as a row of seven digit tiles on a scene, with a fixed tile between them. The
 * constructor lays out and attaches the tiles once, each with its own clone of the tiled region so
 * each can show its own frame, and setScore later only switches frames. The left count is
 * right-aligned in slots 0–2 and the right count left-aligned in slots 4–6, with tile 11 filling
 * slots no digit uses.
 */
package pl.dalmevia.candyshaker;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 
 * Score Sprite String Klasa parsuje score i generuje SpriteChar
 * 
 */
public class ScoreSpriteString {

	// Obiekty klasy SpriteChar
	// [0]-[2] oznaczają liczbę ilości
	// [3] oznacza sępk
	// [4]-[6] oznaczają liczbę punktów
	SpriteChar[] score;

	public ScoreSpriteString(float pX, float pY,
			TiledTextureRegion pTextureRegion, Scene scene) {
		score = new SpriteChar[7];
		for (int i = 0; i < score.length; i++) {
			score[i] = new SpriteChar(pX + pTextureRegion.getTileWidth() * i,
					pY, pTextureRegion.clone());
			if (i == 3) {
				score[i].setText(10);
			} else
				score[i].setText(11);
			scene.attachChild(score[i]);
		}
	}

	// Rozbijane liczby na pojedyncze cyfry
	public void setScore(int left, int right) {
		// Each digit is (n - (int)(n/10^(k+1))*10^(k+1)) / 10^k truncated to int; for left = 57,
		// slot 0 gets 11, slot 1 gets (57-0)/10 = 5 and slot 2 gets (57-50)/1 = 7.
		if (left < 10) {
			score[0].setText(11);
			score[1].setText(11);
			score[2].setText(left);
		} else if (left >= 10 && left < 100) {
			score[0].setText(11);
			score[1].setText((int) ((left - ((int) (left / Math.pow(10, 2)) * Math
					.pow(10, 2))) / Math.pow(10, 1)));
			score[2].setText((int) ((left - ((int) (left / Math.pow(10, 1)) * Math
					.pow(10, 1))) / Math.pow(10, 0)));
		} else if (left >= 100) {
			score[0].setText((int) ((left - ((int) (left / Math.pow(10, 3)) * Math
					.pow(10, 3))) / Math.pow(10, 2)));
			score[1].setText((int) ((left - ((int) (left / Math.pow(10, 2)) * Math
					.pow(10, 2))) / Math.pow(10, 1)));
			score[2].setText((int) ((left - ((int) (left / Math.pow(10, 1)) * Math
					.pow(10, 1))) / Math.pow(10, 0)));
		} // Left
		score[3].setText(10);
		// The right count is padded after its digits instead of before: right = 42 gives 4 and 2
		// in slots 4 and 5, then 11 in slot 6.
		if (right < 10) {
			score[4].setText(right);
			score[5].setText(11);
			score[6].setText(11);
		} else if (right >= 10 && right < 100) {
			score[4].setText((int) ((right - ((int) (right / Math.pow(10, 2)) * Math
					.pow(10, 2))) / Math.pow(10, 1)));
			score[5].setText((int) ((right - ((int) (right / Math.pow(10, 1)) * Math
					.pow(10, 1))) / Math.pow(10, 0)));
			score[6].setText(11);
		} else if (right >= 100) {
			score[4].setText((int) ((right - ((int) (right / Math.pow(10, 3)) * Math
					.pow(10, 3))) / Math.pow(10, 2)));
			score[5].setText((int) ((right - ((int) (right / Math.pow(10, 2)) * Math
					.pow(10, 2))) / Math.pow(10, 1)));
			score[6].setText((int) ((right - ((int) (right / Math.pow(10, 1)) * Math
					.pow(10, 1))) / Math.pow(10, 0)));
		}// Right
	}// SetScore

}// Score Sprite String
