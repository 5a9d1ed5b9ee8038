/*
 * Tests the map picker that the slider opens. Swipes change Map.image with wrap-around, a locked
 * map cannot be chosen, an unlocked one starts a round on it, and back stops a slide in progress.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class MapTest extends GameHarness {

	void openMaps() throws InterruptedException {
		openSlider();
		tap(w * 0.06f, slider(1));
		assertTrue(GameCanvas.isMap);
	}

	void swipe(float fromX, float toX) {
		// The swipe is a 0.3w drag at mid height; after the up, frames run until the slide clears
		// both direction flags.
		touch(MotionEvent.ACTION_DOWN, fromX, h * 0.5f);
		drag(fromX, h * 0.5f, toX, h * 0.5f, 4);
		touch(MotionEvent.ACTION_UP, toX, h * 0.5f);
		while (Map.isForward || Map.isBackward) {
			frames(1);
		}
	}

	@Test
	public void swipesSlideBetweenMapsAndWrap() throws Exception {
		openMaps();
		swipe(w * 0.7f, w * 0.4f);
		assertEquals(1, Map.image);
		swipe(w * 0.4f, w * 0.7f);
		assertEquals(0, Map.image);
		// Going back from map 0 wraps to 3, and going forward from 3 wraps to 0.
		swipe(w * 0.4f, w * 0.7f);
		assertEquals(3, Map.image);
		swipe(w * 0.7f, w * 0.4f);
		assertEquals(0, Map.image);
		assertTrue(GameCanvas.isMap);
	}

	@Test
	public void lockedMapIsDimmedAndCannotBePicked() throws Exception {
		openMaps();
		// With mapOpen 0, map 3 is locked, so it shows its unlock text and a tap on its centre
		// leaves the picker open.
		swipe(w * 0.4f, w * 0.7f);
		frames(1);
		assertTrue(canvas.texts.contains("Score 300 to open "));
		tap(w * 0.5f, h * 0.5f);
		assertTrue(GameCanvas.isMap);
		assertFalse(GameCanvas.isGamePlay);
	}

	@Test
	public void tapOnUnlockedMapStartsGameOnIt() throws Exception {
		// mapOpen 3 unlocks map 3, so the same tap now starts a round with currentMap 3.
		MainActivity.mapOpen = 3;
		openMaps();
		swipe(w * 0.4f, w * 0.7f);
		frames(1);
		assertFalse(canvas.texts.contains("Score 300 to open "));
		tap(w * 0.5f, h * 0.5f);
		assertTrue(GameCanvas.isGamePlay);
		assertEquals(3, MenuPage.currentMap);
	}

	@Test
	public void backReturnsToMenuAndStopsSlide() throws Exception {
		openMaps();
		// A down and moves with no up, followed by 3 frames, leave a slide under way; back must
		// clear isForward and return varx to 0.
		touch(MotionEvent.ACTION_DOWN, w * 0.7f, h * 0.5f);
		drag(w * 0.7f, h * 0.5f, w * 0.4f, h * 0.5f, 4);
		frames(3);
		activity.onBackPressed();
		assertTrue(GameCanvas.isMenu);
		assertFalse(Map.isForward);
		assertEquals(0, Map.varx, 0);
	}
}
