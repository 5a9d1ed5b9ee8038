package com.ci.airtrafficcontrol;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the host does and plays it as a player would: frames are drawn by
 * GameCanvas.onDraw on a bitmap canvas, as GameThread calls it, and touches go to the activity.
 * The game keeps its state in static fields, which outlive one test, so each test begins from
 * the values the game starts with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

	/** A canvas that also keeps the texts drawn on it. */
	static class TextCanvas extends Canvas {
		final List<String> texts = new ArrayList<String>();

		TextCanvas(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			super.drawText(text, x, y, paint);
		}
	}

	ActivityController<MainActivity> controller;
	MainActivity activity;
	GameCanvas game;
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	TextCanvas canvas = new TextCanvas(screen);
	float w, h;

	@Before
	public void launch() {
		GameCanvas.isMenu = GameCanvas.isHelp = GameCanvas.isAbout = GameCanvas.isMap = GameCanvas.isGamePlay = false;
		SplashScreen.isTime = false;
		MenuPage.currentMap = 0;
		MenuPage.sliderState = "";
		MenuPage.iy = 0;
		Map.image = 0;
		Map.varx = Map.distance = 0;
		Map.isForward = Map.isBackward = false;
		MainActivity.mapOpen = 0;
		MainActivity.bestar = new int[4];
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		game = GameStart.gameCanvas(activity);
		GamePlay.best = 0;
		MainActivity.refresh();
		w = GameCanvas.width;
		h = GameCanvas.height;
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			canvas.texts.clear();
			game.onDraw(canvas);
		}
	}

	/** Draws frames in real time until the splash hands over to the menu. */
	void passSplash() throws InterruptedException {
		while (GameCanvas.isSplash) {
			frames(1);
			Thread.sleep(25);
		}
		frames(1);
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A drag in small steps, each a move event. */
	void drag(float x1, float y1, float x2, float y2, int steps) {
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
	}

	/** Menu to game through the pulsing play button. */
	void play() throws InterruptedException {
		passSplash();
		tap(w * 0.49f, h * 0.6f);
		frames(1);
	}

	/** Opens the settings slider with the gear and waits for it to finish opening. */
	void openSlider() throws InterruptedException {
		passSplash();
		tap(w * 0.058f, h * 0.76f + w * 0.036f);
		while (!MenuPage.sliderState.equals("done")) {
			frames(1);
		}
	}

	/** The y of a slider button's centre; step is 1 for Maps, .75 Help, .5 More, .25 About. */
	float slider(float step) {
		return h * 0.83f - MenuPage.iy * step;
	}

	/** A plane of the given colour, past its entry signal, starting a straight leg at (x, y). */
	int plane(int colour, float x, float y) {
		GameCanvas.playObj.generatePlane();
		int i = GamePlay.alotherplanecolor.size() - 1;
		GamePlay.alotherplanecolor.set(i, colour);
		GamePlay.alotherplanesignal.set(i, true);
		GameCanvas.playObj.updateplane(i, x, y);
		return i;
	}

	/** Two planes on one point, which ends the game. */
	void crash() {
		plane(0, 300, 300);
		plane(1, 300, 300);
		frames(2);
		assertTrue(GamePlay.isGameOver);
	}
}
