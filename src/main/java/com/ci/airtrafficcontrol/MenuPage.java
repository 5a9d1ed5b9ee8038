/*
 * Draws the main menu every frame and turns taps on it into screen changes. draw makes the play
 * button pulse, slides four icons (Map, Help, More, About) up from behind a spinning settings
 * gear, and spins that gear. ontouch checks taps against the same boxes, and changes screens by
 * setting GameCanvas flags. The fields are static and shared by both methods, so the icon hit
 * boxes follow the iy value that draw last set. sliderState steps from "" to "inc", "done", "dec"
 * and back to "".
 */
package com.ci.airtrafficcontrol;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;

public class MenuPage {
	/**
	 * dx,dy hold the ACTION_DOWN point and ex,ey the ACTION_UP point.
	 */
	static float ex, ey, dx, dy;
	/**
	 * degree is the pixel inset of the play button's pulse, and iy is how far the slider has
	 * risen, from 0 up to about 0.6 of the height.
	 */
	static float degree, iy = 0;
	static int currentMap;
	/**
	 * isRotate is true while the pulse inset is shrinking.
	 */
	static boolean isPlayPressed, isRotate;
	static Paint menuPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static String sliderState = "";
	/**
	 * Gear angle in degrees.
	 */
	int rotate;

	public void draw(Canvas canvas) {
		// Draw menu background image
		canvas.drawColor(Color.GRAY);
		GameCanvas.Draw_Images(GameCanvas.menubg, 0, 0, GameCanvas.width,
				GameCanvas.height, canvas);
		// With width 1000 the limit is 7. degree climbs one per frame to 8, then flips and falls
		// to -1, then flips again, so the button grows and shrinks around its box.
		if (isRotate == false) {
			degree += 1;
		} else if (isRotate) {
			degree -= 1;
		}
		if (degree > (GameCanvas.width * 0.007f)) {
			isRotate = true;
		} else if (degree < 0) {
			isRotate = false;
		}
		// Draw play button
		GameCanvas.Draw_Images(GameCanvas.play,
				GameCanvas.width * .42f + degree,
				GameCanvas.height * .48f + degree,
				GameCanvas.width * .56f - degree,
				GameCanvas.height * .73f - degree, canvas);
		// Draw slider menu
		if (iy < GameCanvas.height * 0.6f && sliderState.equals("inc")) {
			iy += GameCanvas.height * 0.04f;
		} else if (iy > 0 && sliderState.equals("dec")) {
			iy -= GameCanvas.height * 0.04f;
		}
		// Reaching the top sets "done", which is the only state where icon taps count. At the
		// bottom iy is clamped to 0, because the last step can go below zero.
		if (iy >= GameCanvas.height * 0.6f) {
			sliderState = "done";
		} else if (iy <= 0) {
			sliderState = "";
			iy = 0;
		}
		// Slider menu - Map
		GameCanvas.Draw_Images(GameCanvas.map, GameCanvas.width * .028f,
				GameCanvas.height * .78f - iy, GameCanvas.width * .09f,
				GameCanvas.height * .88f - iy, canvas);
		// Slider menu - Help
		GameCanvas.Draw_Images(GameCanvas.help, GameCanvas.width * .028f,
				GameCanvas.height * .78f - iy * .75f,
				GameCanvas.width * .09f, GameCanvas.height * .88f
						- iy * .75f, canvas);
		// Slider menu - More
		GameCanvas.Draw_Images(GameCanvas.more, GameCanvas.width * .028f,
				GameCanvas.height * .78f - iy * .5f,
				GameCanvas.width * .09f, GameCanvas.height * .88f - iy
						* .5f, canvas);
		// Slider menu - About
		GameCanvas.Draw_Images(GameCanvas.about, GameCanvas.width * .028f,
				GameCanvas.height * .78f - iy * .25f,
				GameCanvas.width * .09f, GameCanvas.height * .88f - iy
						* .25f, canvas);
		// Setting icon
		if (sliderState.equals("")) {
			// The gear spins 3 degrees a frame only while the slider is closed, and wraps to 0 at
			// 360.
			rotate += 3;
			if (rotate >= 360) {
				rotate = 0;
			}
		}
		// save/restore keeps the rotation on the gear alone. The pivot is the centre of its box: x
		// is (.022+.095)/2 = .0585 of the width, and y is .76 of the height plus half of .073 of
		// the width.
		canvas.save();
		canvas.rotate(rotate, GameCanvas.width * .0585f,
				GameCanvas.height * 0.76f + GameCanvas.width * .0365f);
		GameCanvas.Draw_Images(GameCanvas.setting, GameCanvas.width * .022f,
				GameCanvas.height * 0.76f, GameCanvas.width * .095f,
				GameCanvas.height * 0.76f + GameCanvas.width * .073f, canvas);
		canvas.restore();
	}

	public void ontouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dx = event.getX();
			dy = event.getY();
			break;
		// A tap counts only if both the down and the up point lie in the same box, so a drag that
		// starts outside is ignored.
		case MotionEvent.ACTION_UP:
			ex = event.getX();
			ey = event.getY();
			// Touch for play button
			if (ex > GameCanvas.width * .42f && ex <= GameCanvas.width * .56f
					&& ey >= GameCanvas.height * .48f
					&& ey < GameCanvas.height * .73f
					&& dx > GameCanvas.width * .42f
					&& dx <= GameCanvas.width * .56f
					&& dy >= GameCanvas.height * .48f
					&& dy < GameCanvas.height * .73f) {
				GameCanvas.isMenu = false;
				GameCanvas.isGamePlay = true;
				GameCanvas.displayad();
				isPlayPressed = true;
			}
			// Touch for settings icon
			if (ex > GameCanvas.width * .023f && ex <= GameCanvas.width * .095f
					&& ey >= 0.76f * GameCanvas.height
					&& ey < 0.76f * GameCanvas.height + GameCanvas.width * .073f
					&& dx > GameCanvas.width * .023f
					&& dx <= GameCanvas.width * .095f
					&& dy >= 0.76f * GameCanvas.height
					&& dy < 0.76f * GameCanvas.height + GameCanvas.width * .073f) {
				// Taps on the gear are ignored while the slider is moving ("inc" or "dec").
				if (sliderState.equals("")) {
					sliderState = "inc";
				} else if (sliderState.equals("done")) {
					sliderState = "dec";
				}
			}
			// Touch for menus under slider - Map, Help, More and About
			if (sliderState.equals("done")) {
				// Touches for Map
				if (ex > GameCanvas.width * .028f
						&& ex <= GameCanvas.width * .09f
						&& ey >= GameCanvas.height * .78f - iy
						&& ey < GameCanvas.height * .88f - iy
						&& dx > GameCanvas.width * .028f
						&& dx <= GameCanvas.width * .09f
						&& dy >= GameCanvas.height * .78f - iy
						&& dy < GameCanvas.height * .88f - iy) {
					GameCanvas.isMenu = false;
					GameCanvas.isMap = true;
					GameCanvas.displayad();
				}
				// Touches for Help
				else if (ex > GameCanvas.width * .028f
						&& ex <= GameCanvas.width * .09f
						&& ey >= GameCanvas.height * .78f - iy * .75f
						&& ey < GameCanvas.height * .88f - iy * .75f
						&& dx > GameCanvas.width * .028f
						&& dx <= GameCanvas.width * .09f
						&& dy >= GameCanvas.height * .78f - iy * .75f
						&& dy < GameCanvas.height * .88f - iy * .75f) {
					GameCanvas.isMenu = false;
					GameCanvas.isHelp = true;
					GameCanvas.displayad();
				}
				// Touches for More
				else if (ex > GameCanvas.width * .028f
						&& ex <= GameCanvas.width * .09f
						&& ey >= GameCanvas.height * .78f - iy * .5f
						&& ey < GameCanvas.height * .88f - iy * .5f
						&& dx > GameCanvas.width * .028f
						&& dx <= GameCanvas.width * .09f
						&& dy >= GameCanvas.height * .78f - iy * .5f
						&& dy < GameCanvas.height * .88f - iy * .5f) {
					// More opens Defaultdata.defaultUrl with ACTION_VIEW and leaves the menu flags
					// as they are.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(Defaultdata.defaultUrl));
					GameCanvas.context.startActivity(browserIntent);
				}
				// Touches for About
				else if (ex > GameCanvas.width * .028f
						&& ex <= GameCanvas.width * .09f
						&& ey >= GameCanvas.height * .78f - iy * .25f
						&& ey < GameCanvas.height * .88f - iy * .25f
						&& dx > GameCanvas.width * .028f
						&& dx <= GameCanvas.width * .09f
						&& dy >= GameCanvas.height * .78f - iy * .25f
						&& dy < GameCanvas.height * .88f - iy * .25f) {
					GameCanvas.isMenu = false;
					GameCanvas.isAbout = true;
					GameCanvas.displayad();
				}
			}
		}
	}
}
