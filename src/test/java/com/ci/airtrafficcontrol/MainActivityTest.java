/*
 * Tests the activity's back handling, its exit dialog, the saving of progress in preferences
 * across a relaunch, and which ad banner each screen shows. A click that ends the game is proven
 * by installing a SecurityManager whose exit check throws, so the exit surfaces as an exception
 * instead of stopping the JVM. Ad state is read from the flags on MainActivity.adService.
 */
package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends GameHarness {

	/** Turns System.exit into an exception, so the test JVM goes on. */
	static class NoExit extends SecurityManager {
		/**
		 * The empty check grants every other permission, so the test runner keeps working while
		 * this manager is in place.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The status goes into the message, so the caller can check that the exit code was 0.
			throw new SecurityException("exit " + status);
		}
	}

	AlertDialog exitDialog() throws InterruptedException {
		// The splash must be over first; back on the menu raises the dialog, which is fetched from
		// Robolectric's record of the latest one.
		passSplash();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Clicks a dialog button and shows that the game exits after what it does. */
	void clickToExit(AlertDialog dialog, int button) {
		// The manager is installed only for this click and removed in finally, so later tests run
		// without it.
		System.setSecurityManager(new NoExit());
		try {
			dialog.getButton(button).performClick();
			// Idling the main looper runs what the click posted; if no exit follows, fail() is
			// reached.
			shadowOf(Looper.getMainLooper()).idle();
			fail("no exit");
		} catch (SecurityException exit) {
			// fail() throws AssertionError, not SecurityException, so a missing exit is not caught
			// here.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void backInGameResetsItAndReturnsToMenu() throws Exception {
		play();
		GamePlay.score = 9;
		GameCanvas.playObj.generatePlane();
		// Back during a round must reset the score and the planes, as well as switching to the
		// menu.
		activity.onBackPressed();
		assertTrue(GameCanvas.isMenu);
		assertFalse(GameCanvas.isGamePlay);
		assertEquals(0, GamePlay.score);
		assertTrue(GamePlay.alotherplanecolor.isEmpty());
	}

	@Test
	public void backOnMenuAsksToExitAndNoCloses() throws Exception {
		AlertDialog dialog = exitDialog();
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// The negative button closes the dialog and leaves the menu showing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(GameCanvas.isMenu);
	}

	@Test
	public void exitYesSavesProgressThenExits() throws Exception {
		AlertDialog dialog = exitDialog();
		// mapOpen is set only after the dialog shows, so the saved "2" must come from the click;
		// it is stored as a string under "map".
		MainActivity.mapOpen = 2;
		clickToExit(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2", activity.getPreferences(Activity.MODE_PRIVATE).getString("map", null));
	}

	@Test
	public void exitRateOpensStorePageSavesProgressThenExits() throws Exception {
		AlertDialog dialog = exitDialog();
		MainActivity.mapOpen = 2;
		clickToExit(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("2", activity.getPreferences(Activity.MODE_PRIVATE).getString("map", null));
		// Rate also starts a view intent for the store page, whose URL ends with the app's package
		// name.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Defaultdata.RateUrl, intent.getDataString());
		assertTrue(Defaultdata.RateUrl.endsWith(activity.getPackageName()));
	}

	@Test
	public void progressSavedOnPauseComesBackOnResume() throws Exception {
		MainActivity.mapOpen = 2;
		MainActivity.bestar = new int[] {120, 230, 5, 0};
		GamePlay.best = 230;
		// The pause in this teardown saves the values; the statics are then zeroed, and the new
		// activity must read them back from preferences.
		controller.pause().stop().destroy();
		MainActivity.mapOpen = 0;
		MainActivity.bestar = new int[4];
		GamePlay.best = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, MainActivity.mapOpen);
		assertEquals(230, GamePlay.best);
		assertEquals(120, MainActivity.bestar[0]);
		assertEquals(230, MainActivity.bestar[1]);
		assertEquals(5, MainActivity.bestar[2]);
	}

	@Test
	public void pauseLeavesRoundPausedOnResume() throws Exception {
		play();
		// A round that was running when the activity paused must still be paused after it resumes.
		controller.pause().resume();
		assertTrue(GamePlay.isPause);
	}

	@Test
	public void getMapWithNoSavedKeysKeepsValues() {
		MainActivity.mapOpen = 1;
		MainActivity.bestar[3] = 4;
		// Robolectric starts each test with empty preferences, and nothing has been saved yet, so
		// getMap finds no keys and must leave both values as they are.
		activity.getMap();
		assertEquals(1, MainActivity.mapOpen);
		assertEquals(4, MainActivity.bestar[3]);
	}

	/** The top banner alone, or the bottom one alone. */
	void assertBanner(boolean top) {
		assertEquals(top, MainActivity.adService.topVisible);
		assertEquals(!top, MainActivity.adService.bottomVisible);
	}

	@Test
	public void adsStartOnResumeStopOnPauseAndFollowScreen() throws Exception {
		// setup() has already resumed the activity, so ads are started before any call here.
		assertTrue(MainActivity.adService.started);
		controller.pause();
		assertFalse(MainActivity.adService.started);
		controller.resume();
		assertTrue(MainActivity.adService.started);
		frames(1);
		// While the splash shows, neither banner is visible; the menu then shows the bottom one
		// and a round the top one.
		assertFalse(MainActivity.adService.topVisible || MainActivity.adService.bottomVisible);
		passSplash();
		assertBanner(false);
		play();
		assertBanner(true);
		crash();
		// Game over, the menu it returns to, and the menu reached through Home from the pause
		// screen all show the bottom banner.
		assertBanner(false);
		tap(w * 0.23f, h * 0.81f);
		assertBanner(false);
		play();
		tap(w * 0.03f, h * 0.95f);
		frames(40);
		tap(w * 0.5f, h * 0.57f);
		assertBanner(false);
		openSlider();
		// The Maps page shows the top banner.
		tap(w * 0.06f, slider(1));
		assertBanner(true);
		// The slider stays open behind the pages.
		activity.onBackPressed();
		// The Help page shows the bottom banner.
		tap(w * 0.06f, slider(0.75f));
		assertBanner(false);
		activity.onBackPressed();
		// The About page shows the top banner.
		tap(w * 0.06f, slider(0.25f));
		assertBanner(true);
	}
}
