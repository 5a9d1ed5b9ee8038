/*
 * Paints the help screen each frame: a gray fill, a full-screen background under a translucent
 * overlay, then an underlined title and the help text, each centered horizontally. Its touch
 * handler takes no action on down or up.
 */
package com.ci.airtrafficcontrol;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

public  class HelpPage {

	static String text = "";
	float ex,ey;

	
	public static void draw(Canvas canvas) {
		canvas.drawColor(Color.GRAY);
		GameCanvas.Draw_Images(GameCanvas.playbg[2], 0, 0, GameCanvas.width, GameCanvas.height, canvas);
		GameCanvas.Draw_Images(GameCanvas.transparent, 0, 0, GameCanvas.width, GameCanvas.height, canvas);

		//title
		GamePlay.textpaint.setColor(Color.WHITE);
		GamePlay.textpaint.setTextSize(GameCanvas.width*0.07f);
		GamePlay.textpaint.setTypeface(GameCanvas.font);
		GamePlay.textpaint.setShadowLayer(GameCanvas.height*0.009f, 0, 0, Color.BLACK);
		GamePlay.textpaint.setUnderlineText(true);
		canvas.drawText(GameCanvas.context.getString(R.string.help), GameCanvas.width*0.5f-GamePlay.textpaint.measureText(GameCanvas.context.getString(R.string.help))/2, GameCanvas.height*0.13f, GamePlay.textpaint);

		// GamePlay.textpaint is shared with other screens and keeps its settings, so the underline
		// must be switched off again before the body text.
		GamePlay.textpaint.setUnderlineText(false);
		GamePlay.textpaint.setTextSize(GameCanvas.width*0.05f);
		text = GameCanvas.context.getString(R.string.helptext);
		String texts[] = text.split("\n");
		for(int i = 0;i<texts.length;i++){
			// Each line is centered on its own measured width and placed 12% of the height below
			// the one before; line index 2 sits at 0.3h + 0.24h = 0.54h.
			canvas.drawText(texts[i], GameCanvas.width*0.5f-GamePlay.textpaint.measureText(texts[i])/2, GameCanvas.height*0.3f+GameCanvas.height*0.12f*i, GamePlay.textpaint);
		}



	}








	public static void touch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			break;
		}
		case MotionEvent.ACTION_UP: {
			break;
		}
		}
	}

}
