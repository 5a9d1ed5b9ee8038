/*
 * Tests the menu: the play button, the gear's slider that opens over several frames and closes
 * again, taps ignored while it moves, and the Help, About and More buttons on it. What reached the
 * screen is checked through pixels of the bitmap and through the texts TextCanvas recorded.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class MenuTest extends GameHarness {

	@Test
	public void playButtonStartsGameOnCurrentMap() throws Exception {
		MenuPage.currentMap = 2;
		play();
		assertFalse(GameCanvas.isMenu);
		assertTrue(GameCanvas.isGamePlay);
		// Pixel (2, 2) of map 2's play background matching screen pixel (400, 200) shows that map
		// 2's background is the one drawn.
		assertEquals(GameCanvas.playbg[2].getPixel(2, 2), screen.getPixel(400, 200));
	}

	@Test
	public void gearOpensAndClosesSlider() throws Exception {
		openSlider();
		// Once fully open, the slider's offset iy is at least 0.6h, which slider() uses to place
		// its buttons.
		assertTrue(MenuPage.iy >= h * 0.6f);
		// A gear tap on the open slider starts it closing as "dec", and 20 frames bring iy back to
		// 0 and the state to the empty string.
		tap(w * 0.058f, h * 0.76f + w * 0.036f);
		assertEquals("dec", MenuPage.sliderState);
		frames(20);
		assertEquals(0, MenuPage.iy, 0);
		assertEquals("", MenuPage.sliderState);
	}

	@Test
	public void tapsWhileSliderMovesAreIgnored() throws Exception {
		passSplash();
		tap(w * 0.058f, h * 0.76f + w * 0.036f);
		// Two frames after the first tap the slider is still opening, and a second gear tap leaves
		// it at "inc".
		frames(2);
		tap(w * 0.058f, h * 0.76f + w * 0.036f);
		assertEquals("inc", MenuPage.sliderState);
		// Buttons under a closed or moving slider cannot be picked.
		tap(w * 0.06f, slider(0.75f));
		assertTrue(GameCanvas.isMenu);
	}

	@Test
	public void helpShowsTitleAndHelpLinesThenBackReturnsToMenu() throws Exception {
		openSlider();
		tap(w * 0.06f, slider(0.75f));
		assertTrue(GameCanvas.isHelp);
		frames(1);
		assertTrue(canvas.texts.contains(activity.getString(R.string.help)));
		// Each line of the help string must be drawn as a separate text, so every piece of the
		// newline split must appear among the recorded texts.
		for (String line : activity.getString(R.string.helptext).split("\n")) {
			assertTrue(line, canvas.texts.contains(line));
		}
		activity.onBackPressed();
		assertFalse(GameCanvas.isHelp);
		assertTrue(GameCanvas.isMenu);
	}

	@Test
	public void aboutShowsItsTextThenBackReturnsToMenu() throws Exception {
		openSlider();
		tap(w * 0.06f, slider(0.25f));
		assertTrue(GameCanvas.isAbout);
		frames(1);
		assertTrue(canvas.texts.contains(" About "));
		assertTrue(canvas.texts.contains(" Powered By "));
		activity.onBackPressed();
		assertTrue(GameCanvas.isMenu);
	}

	@Test
	public void moreOpensMakersPageInBrowser() throws Exception {
		openSlider();
		// The More button starts a view intent for defaultUrl and leaves the menu showing.
		tap(w * 0.06f, slider(0.5f));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Defaultdata.defaultUrl, intent.getDataString());
		assertTrue(GameCanvas.isMenu);
	}
}
