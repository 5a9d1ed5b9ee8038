/*
 * Tests the score rules: the rank bands, map unlocks at game over, planes that must not collide,
 * and the sprite scale chosen from the screen's aspect.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class RulesTest extends GameHarness {

	@Test
	public void rankFollowsScoreBands() {
		// Each row holds a score, the expected rankcounter and the expected rankvalue; for
		// example, 104 gives rank 2 with the next rank at 105, 105 gives rank 3 with the next at
		// 144, and from 175 up rank 5 holds with 500.
		int[][] bands = {{34, 0, 35}, {35, 1, 61}, {60, 1, 61}, {61, 2, 105}, {104, 2, 105}, {105, 3, 144},
				{143, 3, 144}, {144, 4, 175}, {174, 4, 175}, {175, 5, 500}, {900, 5, 500}};
		for (int[] band : bands) {
			GamePlay.score = band[0];
			GameCanvas.playObj.getRank();
			assertEquals("rank at " + band[0], band[1], GamePlay.rankcounter);
			assertEquals("next rank at " + band[0], band[2], GamePlay.rankvalue);
		}
	}

	void crashWith(int map, int score) {
		// refresh() starts a fresh round, so the game over left by the previous crash does not
		// carry into this one.
		MainActivity.refresh();
		MenuPage.currentMap = map;
		GamePlay.score = score;
		crash();
	}

	@Test
	public void eachMapUnlocksAtItsScoreAndUnlocksNeverDrop() throws Exception {
		play();
		// 199 on map 1 opens nothing, 100 on map 0 opens map 1, and 300 on map 2 opens up to map
		// 3; the later 150 on map 0 raises that map's best but leaves mapOpen at 3 and the overall
		// best at 300.
		crashWith(1, 199);
		assertEquals(0, MainActivity.mapOpen);
		crashWith(0, 100);
		assertEquals(1, MainActivity.mapOpen);
		crashWith(2, 300);
		assertEquals(3, MainActivity.mapOpen);
		crashWith(0, 150);
		assertEquals(3, MainActivity.mapOpen);
		assertEquals(150, MainActivity.bestar[0]);
		assertEquals(300, GamePlay.best);
	}

	@Test
	public void enteringAndLandingPlanesDoNotCrash() throws Exception {
		play();
		plane(0, 5, 240);
		plane(1, 5, 240);
		// Signals set back to false leave both planes still entering, where overlapping must not
		// end the game.
		GamePlay.alotherplanesignal.set(0, false);
		GamePlay.alotherplanesignal.set(1, false);
		frames(1);
		assertFalse(GamePlay.isGameOver);
		MainActivity.refresh();
		plane(0, 300, 300);
		plane(1, 300, 300);
		// A plane marked done is landing, and it must not crash with a plane on its point.
		GamePlay.alotherdestination.set(1, "done");
		frames(1);
		assertFalse(GamePlay.isGameOver);
	}

	@Test
	@Config(qualifiers = "w1000dp-h520dp-land")
	public void screenOfAspectNearTwoScalesSpritesUp() {
		// 0.9 for 1.92 to 1.935, then 0.1 more for the helicopters.
		assertEquals(1.0f, GameCanvas.ratio, 0.001f);
		// 1000 by 520 dp gives an aspect of about 1.923, inside 1.92 to 1.935; at ratio 1.0 the
		// first plane sprite is 72 px wide, against 64 at 0.9.
		assertEquals(72, GameCanvas.planebitmap[0].getWidth());
	}

	@Test
	@Config(qualifiers = "w960dp-h480dp-land")
	public void screenOutsideTheBandsGetsDefaultScale() {
		// 960 by 480 dp gives an aspect of exactly 2.0, outside the scaled bands, so ratio stays
		// at 0.9.
		assertEquals(0.9f, GameCanvas.ratio, 0.001f);
		assertEquals(64, GameCanvas.planebitmap[0].getWidth());
	}
}
