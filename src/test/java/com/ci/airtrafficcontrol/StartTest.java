/*
 * Tests the splash: run on GameThread with a bitmap surface, it gives way to the menu, and its
 * loading text grows with time.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

public class StartTest extends GameHarness {

	@Test
	public void splashGivesWayToMenuThroughGameThreadFrames() throws Exception {
		assertTrue(GameCanvas.isSplash);
		// 4200 ms on the real thread lets the splash end, and GameThread.frame is then expected to
		// lie between 11 and 41.
		Bitmap frame = GameStart.run(game, 4200);
		assertFalse(GameCanvas.isSplash);
		assertTrue(GameCanvas.isMenu);
		assertTrue("frames a second: " + GameThread.frame, GameThread.frame > 10 && GameThread.frame <= 41);
		// The menu's background, not the splash's black.
		assertEquals(GameCanvas.menubg.getPixel(2, 2), frame.getPixel(200, 60));
	}

	@Test
	public void splashLoadingTextGrows() throws Exception {
		frames(1);
		// The text starts as "L", and a second later it has grown past two letters while remaining
		// a prefix of "Loading...".
		assertEquals("L", SplashScreen.text);
		Thread.sleep(1000);
		frames(1);
		assertTrue(SplashScreen.text.length() > 2 && "Loading...".startsWith(SplashScreen.text));
		assertTrue(canvas.texts.contains(SplashScreen.text));
	}
}
