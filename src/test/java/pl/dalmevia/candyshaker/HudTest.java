/*
 * Checks the HUD of a level-1 game: the energy bar's colour and width for a share of the energy
 * used, and the seven score tiles for a left and a right number.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The energy bar and the score digits of the HUD. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {
	CandyShaker game = GameTest.start(1);
	Hud hud = game.hud;

	@Test
	public void energyBarShrinksFromGreenThroughYellowToRedAndStopsEmpty() {
		// percent used, red, green, width
		float[][] cases = {{0, 0, 1, 210}, {25, .5f, 1, 157.5f}, {50, 1, 1, 105}, {75, 1, .5f, 52.5f}, {100, 1, 0, 0}, {180, 1, 0, 0}};
		for (float[] c : cases) {
			// Energy used is set as a percentage of the total. From 0 to 100% the bar narrows from
			// 210 to 0, so 25% gives 157.5. Red rises to full by 50%, then green falls. 180% is
			// expected to leave the bar empty, just as 100% does.
			game.EnergyUsed = game.EnergyTotal * c[0] / 100;
			hud.updateEnergyBar();
			assertEquals(c[1], hud.progres.getRed(), 1e-4);
			assertEquals(c[2], hud.progres.getGreen(), 1e-4);
			assertEquals(c[3], hud.progres.getWidth(), 1e-3);
		}
	}

	@Test
	public void scoreDigitsLeftAlignedToTheSeparatorThenRight() {
		// left, right, then the seven tiles (10 the separator, 11 blank)
		int[][] cases = {{7, 12, 11, 11, 7, 10, 1, 2, 11}, {45, 105, 11, 4, 5, 10, 1, 0, 5}, {100, 9, 1, 0, 0, 10, 9, 11, 11}};
		for (int[] c : cases) {
			hud.score.setScore(c[0], c[1]);
			// For 45/105 the tiles read blank, 4, 5, separator, 1, 0, 5. The left number ends at
			// the separator and the right number starts after it.
			for (int i = 0; i < 7; i++)
				assertEquals(c[0] + "/" + c[1] + " cell " + i, c[i + 2], hud.score.score[i].getCurrentTileIndex());
		}
	}
}
