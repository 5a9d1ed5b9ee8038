/*
 * Tests a round in play. Each test reaches the game through play(), places planes directly with
 * the harness's plane(), draws frames through GameCanvas.onDraw and sends touches to the activity.
 * The assertions read GamePlay's static lists, which the tests address by one index per plane for
 * its colour, signal, path, distance and destination. Sounds are checked through Robolectric's
 * SoundPool shadow by raw resource id, not by SoundManager's own index. A route is built from a
 * down, one frame, a run of moves, a pause in place and an up.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;

public class GamePlayTest extends GameHarness {

	/** A drag from a plane that ends by holding still at (toX, toY). */
	void route(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		// One frame is drawn between the down and the first move, so the game has drawn once with
		// the plane pressed before the route starts to grow.
		frames(1);
		drag(fromX, fromY, toX, toY, 70);
		// Seventy moves carry the finger to the end point, and 28 more repeat that same point, so
		// these last events add no length to the route.
		drag(toX, toY, toX, toY, 28);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	boolean played(int sound) {
		// The shadow records plays by the resource each load took, so callers pass R.raw ids
		// rather than SoundManager's indexes 2 to 5.
		return shadowOf(SoundManager.soundPool).wasResourcePlayed(sound);
	}

	/** Frames until the routed plane reaches the end of its route and scores. */
	void framesUntilScored() {
		// The loop stops as soon as score leaves 0, or after 1000 frames, so a plane that never
		// scores fails the check below instead of hanging the test.
		for (int i = 0; i < 1000 && GamePlay.score == 0; i++) {
			frames(1);
		}
		assertEquals(1, GamePlay.score);
	}

	@Test
	public void planeSpawnsAfterTwoSecondsAtDoubleSpeedBehindSignal() throws Exception {
		play();
		// The clock starts before the tap on the bottom-right corner that sets mainspeed to 2, and
		// the spawn wait is measured from here.
		long armed = System.currentTimeMillis();
		tap(w * 0.96f, h * 0.95f);
		assertEquals(2, GamePlay.mainspeed);
		// Frames are drawn in real time, 25 ms apart, because spawning follows the wall clock; the
		// 6000 ms cap bounds the wait if no plane ever comes.
		while (GamePlay.alotherplanecolor.isEmpty() && System.currentTimeMillis() - armed < 6000) {
			frames(1);
			Thread.sleep(25);
		}
		long waited = System.currentTimeMillis() - armed;
		assertEquals(1, GamePlay.alotherplanecolor.size());
		// The window of 1900 to 4000 ms around the expected two seconds allows for the frame and
		// sleep timing of the loop above.
		assertTrue("spawned after " + waited + " ms", waited >= 1900 && waited < 4000);
		// A fresh plane starts with its signal false; the harness's plane() sets it true to skip
		// this stage.
		assertFalse(GamePlay.alotherplanesignal.get(0));
		assertTrue(played(R.raw.newplane));
		// A second tap on the same spot puts mainspeed back to 1.
		tap(w * 0.96f, h * 0.95f);
		assertEquals(1, GamePlay.mainspeed);
	}

	@Test
	public void noPlaneSpawnsPastTen() throws Exception {
		play();
		for (int i = 0; i < 10; i++) {
			GameCanvas.playObj.generatePlane();
		}
		// Pushing time1 10000 ms into the past puts the next frame well beyond any spawn wait, so
		// a count that stays at 10 with isgenerate false shows the limit at work, not the timer.
		GameCanvas.playObj.time1 -= 10000;
		frames(1);
		assertEquals(10, GamePlay.alotherplanecolor.size());
		assertFalse(GamePlay.isgenerate);
	}

	@Test
	public void planeAtEndOfLegTakesNewLeg() throws Exception {
		play();
		int p = plane(2, w * 0.5f, h * 0.5f);
		frames(3);
		float x = GamePlay.alotherplanetouchx.get(p);
		// Setting the distance to the path's full length puts the plane at the end of its leg, and
		// the next frame must reset distance to 0 and start the new path at the plane's touch x.
		GamePlay.alotherplanedistance.set(p, GamePlay.alotherplanepathmeasure.get(p).getLength());
		frames(1);
		assertEquals(0f, GamePlay.alotherplanedistance.get(p), 0);
		assertEquals(x, GamePlay.alotherplanedrawx.get(p).get(0), 1);
	}

	@Test
	public void routeIntoMarkOfItsColourLandsPlaneAndScores() throws Exception {
		play();
		int p = plane(0, 200, 240);
		frames(1);
		// On map 0, a route from (200, 240) to (384, 168) ends on the mark for colour 0, so
		// destination becomes "true" and the landing sound plays as soon as the route is drawn,
		// before the plane arrives.
		route(200, 240, 384, 168);
		assertEquals("true", GamePlay.alotherdestination.get(p));
		assertTrue(played(R.raw.landing));
		framesUntilScored();
		// After scoring, destination is "done" and further frames remove the plane; score staying
		// at 1 shows the removal is not scored a second time.
		assertEquals("done", GamePlay.alotherdestination.get(p));
		for (int i = 0; i < 1000 && !GamePlay.alotherplanecolor.isEmpty(); i++) {
			frames(1);
		}
		assertTrue(GamePlay.alotherplanecolor.isEmpty());
		assertEquals(1, GamePlay.score);
	}

	@Test
	public void planeEndingItsRouteLeavesRouteBeingDrawnForAnother() throws Exception {
		play();
		int a = plane(0, 200, 240);
		int b = plane(2, 600, 100);
		frames(1);
		// Plane a gets a finished route, and then plane b's route is only half dragged when a
		// reaches its end.
		route(200, 240, 300, 400);
		float bx = GamePlay.alotherplanetouchx.get(b), by = GamePlay.alotherplanetouchy.get(b);
		touch(MotionEvent.ACTION_DOWN, bx, by);
		drag(bx, by, 500, 200, 14);
		// Forcing a to the end of its path makes its leg change happen between the two halves of
		// b's drag, and b's path must still start at b's touch point, within 2 px.
		GamePlay.alotherplanedistance.set(a, GamePlay.alotherplanepathmeasure.get(a).getLength());
		frames(1);
		assertEquals(0f, GamePlay.alotherplanedistance.get(a), 0);
		drag(500, 200, 400, 300, 14);
		float[] start = new float[2];
		// getPosTan at distance 0 gives the first point of b's path.
		GamePlay.alotherplanepathmeasure.get(b).getPosTan(0, start, null);
		assertEquals(bx, start[0], 2);
		assertEquals(by, start[1], 2);
	}

	@Test
	public void routeEndingElsewhereDoesNotLand() throws Exception {
		play();
		int p = plane(0, 200, 240);
		frames(1);
		// (600, 400) lies off every mark for colour 0, so destination stays "false", no landing
		// sound plays, and 400 frames bring no score.
		route(200, 240, 600, 400);
		assertEquals("false", GamePlay.alotherdestination.get(p));
		assertFalse(played(R.raw.landing));
		frames(400);
		assertEquals(0, GamePlay.score);
		assertEquals("false", GamePlay.alotherdestination.get(p));
	}

	@Test
	public void helicopterRoutedToSecondPadOnThirdMapLandsThere() throws Exception {
		// Map index 2 is the one with a second pad, and a route ending at (428, 365) lands the
		// colour 4 plane there, which raises isSecondYellow until the plane scores.
		MenuPage.currentMap = 2;
		play();
		int p = plane(4, 300, 300);
		frames(1);
		route(300, 300, 428, 365);
		assertTrue(GamePlay.isSecondYellow);
		assertEquals("true", GamePlay.alotherdestination.get(p));
		framesUntilScored();
		assertFalse(GamePlay.isSecondYellow);
		// However the finger ended, the last drawn point of the path must sit at (0.54w, 0.75h),
		// the pad's spot, within 1 px.
		int last = GamePlay.alotherplanedrawx.get(p).size() - 1;
		assertEquals(w * 0.54f, GamePlay.alotherplanedrawx.get(p).get(last), 1);
		assertEquals(h * 0.75f, GamePlay.alotherplanedrawy.get(p).get(last), 1);
	}

	@Test
	public void tapOnPlaneGivesItNewLeg() throws Exception {
		play();
		int p = plane(0, 300, 240);
		// Ten frames move the plane along its leg so its distance is no longer 0, and the tap at
		// its current touch point must restart a leg from there.
		frames(10);
		float x = GamePlay.alotherplanetouchx.get(p), y = GamePlay.alotherplanetouchy.get(p);
		assertNotEquals(0f, GamePlay.alotherplanedistance.get(p), 0);
		tap(x, y);
		assertEquals(0f, GamePlay.alotherplanedistance.get(p), 0);
		assertEquals(x, GamePlay.alotherplanedrawx.get(p).get(0), 1);
		assertEquals(y, GamePlay.alotherplanedrawy.get(p).get(0), 1);
		assertTrue(GamePlay.alplanechangepath.isEmpty());
	}

	@Test
	public void planesWithinAPlaneWidthGetWarnings() throws Exception {
		play();
		plane(0, 300, 300);
		// Planes 45 px apart on one row are close enough to be warned but not close enough to
		// crash, and both indexes go into alwarning.
		plane(2, 345, 300);
		frames(1);
		assertFalse(GamePlay.isGameOver);
		assertTrue(GamePlay.alwarning.contains(0) && GamePlay.alwarning.contains(1));
		assertTrue(played(R.raw.warning));
	}

	@Test
	public void warningClearsOnlyThePairThatSeparated() throws Exception {
		play();
		plane(0, 300, 300);
		plane(2, 345, 300);
		plane(1, 600, 100);
		plane(3, 645, 100);
		frames(1);
		assertEquals(4, GamePlay.alwarning.size());
		// Two warning pairs give four entries; moving plane 3 to (100, 450) splits only the second
		// pair, so the next frame must drop indexes 2 and 3 and keep 0 and 1.
		GameCanvas.playObj.updateplane(3, 100, 450);
		frames(1);
		assertTrue(GamePlay.alwarning.contains(0) && GamePlay.alwarning.contains(1));
		assertEquals(2, GamePlay.alwarning.size());
	}

	@Test
	public void landedPlaneLeavingKeepsWarningsOnTheirPlanes() throws Exception {
		play();
		int landed = plane(0, 100, 100);
		plane(0, 300, 300);
		plane(2, 345, 300);
		frames(1);
		// Plane 0 is marked done and placed at its path's end, so the next frame removes it, and
		// the other two planes shift down to indexes 0 and 1.
		GamePlay.alotherdestination.set(landed, "done");
		GamePlay.alotherplanedistance.set(landed, GamePlay.alotherplanepathmeasure.get(landed).getLength());
		// flown is read at index 1 before the shift, so finding more distance at index 0
		// afterwards shows that it is the same plane, moved down; its warnings must follow it to
		// the new index.
		float flown = GamePlay.alotherplanedistance.get(1);
		frames(1);
		assertEquals(2, GamePlay.alotherplanecolor.size());
		assertTrue(GamePlay.alotherplanedistance.get(0) > flown);
		assertTrue(GamePlay.alwarning.contains(0) && GamePlay.alwarning.contains(1));
		assertEquals(2, GamePlay.alwarning.size());
	}

	@Test
	public void planesOnOnePointEndGameWithBestRankAndUnlock() throws Exception {
		play();
		// At the crash a score of 120 becomes map 0's best and the overall best, and it opens map
		// 1.
		GamePlay.score = 120;
		plane(0, 300, 300);
		plane(3, 300, 300);
		frames(1);
		assertTrue(GamePlay.isGameOver);
		assertTrue(GamePlay.algameoverplane.contains(0) && GamePlay.algameoverplane.contains(1));
		assertTrue(played(R.raw.crash));
		assertEquals(120, MainActivity.bestar[0]);
		assertEquals(120, GamePlay.best);
		assertEquals(1, MainActivity.mapOpen);
		frames(1);
		// On the next frame the game-over screen draws the rank; 120 falls in the band from 105 to
		// 143, whose next rank begins at 144.
		assertTrue(canvas.texts.contains("Co-Pilot"));
		assertTrue(canvas.texts.contains("Score 144 to achieve next rank of Pilot"));
	}

	@Test
	public void gameOverLeftButtonReturnsToMenu() throws Exception {
		play();
		crash();
		// (0.23w, 0.81h) is the left button on the game-over screen; it goes back to the menu and
		// clears the planes.
		tap(w * 0.23f, h * 0.81f);
		assertTrue(GameCanvas.isMenu);
		assertFalse(GameCanvas.isGamePlay);
		assertFalse(GamePlay.isGameOver);
		assertTrue(GamePlay.alotherplanecolor.isEmpty());
	}

	@Test
	public void gameOverRightButtonStartsAgain() throws Exception {
		play();
		GamePlay.score = 7;
		crash();
		// The right button starts a new round, with score reset from 7 to 0 and no planes.
		tap(w * 0.74f, h * 0.81f);
		assertTrue(GameCanvas.isGamePlay);
		assertFalse(GamePlay.isGameOver);
		assertEquals(0, GamePlay.score);
		assertTrue(GamePlay.alotherplanecolor.isEmpty());
	}

	@Test
	public void pauseStopsTrafficUntilResumeAndHomeReturnsToMenu() throws Exception {
		play();
		int p = plane(0, 300, 240);
		// The bottom-left tap pauses the round; even with time1 pushed back, 40 frames move no
		// plane and spawn none, while the pause texts are drawn.
		tap(w * 0.03f, h * 0.95f);
		assertTrue(GamePlay.isPause);
		GameCanvas.playObj.time1 -= 10000;
		frames(40);
		assertEquals(0f, GamePlay.alotherplanedistance.get(p), 0);
		assertEquals(1, GamePlay.alotherplanecolor.size());
		assertTrue(canvas.texts.contains("Resume ") && canvas.texts.contains("Home "));
		// (0.5w, 0.32h) is Resume, and the frame after it moves the plane again.
		tap(w * 0.5f, h * 0.32f);
		assertFalse(GamePlay.isPause);
		frames(1);
		assertNotEquals(0f, GamePlay.alotherplanedistance.get(p), 0);

		tap(w * 0.03f, h * 0.95f);
		frames(40);
		// After a second pause, (0.5w, 0.57h) is Home, which ends the round and goes back to the
		// menu with the pause cleared.
		tap(w * 0.5f, h * 0.57f);
		assertTrue(GameCanvas.isMenu);
		assertFalse(GameCanvas.isGamePlay);
		assertFalse(GamePlay.isPause);
		assertTrue(GamePlay.alotherplanecolor.isEmpty());
	}
}
