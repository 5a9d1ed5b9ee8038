package com.ci.airtrafficcontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the game as the host does: launches MainActivity on a landscape screen, hands GameThread
 * a surface (Robolectric's SurfaceView never creates one), lets it run, then writes the last frame
 * to target/screen.png. Run with: mvn -B test -Dtest=GameStart -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/** A surface over a bitmap, which keeps the last frame GameThread posted. */
	static class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		final Bitmap back = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			return new Canvas(back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (frame) {
				new Canvas(frame).drawBitmap(back, 0, 0, null);
			}
		}
	}

	/** Runs the game for the given time on its own thread, as GameCanvas.surfaceCreated does. */
	static Bitmap run(GameCanvas game, long millis) throws InterruptedException {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
		game.thread = new GameThread(holder, game);
		game.thread.setRunning(true);
		game.thread.start();
		Thread.sleep(millis);
		game.surfaceDestroyed(holder);
		return holder.frame;
	}

	static GameCanvas gameCanvas(MainActivity activity) {
		return (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.rl)).getChildAt(0);
	}

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		long seconds = Long.getLong("seconds", 5);
		Bitmap frame = run(gameCanvas(controller.get()), seconds * 1000);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		controller.pause().stop().destroy();
		System.out.println("Wrote target/screen.png after " + seconds + " s");
	}
}
