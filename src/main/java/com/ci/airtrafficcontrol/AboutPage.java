/*
 * Draws a static "About" screen: a background image and a full-screen overlay, an underlined
 * title, then the lines of a fixed text, each centred horizontally. It draws through the shared
 * GameCanvas images and sizes and changes the shared GamePlay.textpaint as it goes. The touch
 * handler takes no action.
 */
package com.ci.airtrafficcontrol;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

public class AboutPage {
	static String text="Air Traffic Control \n Powered By \n EXAMPLE STUDIOS \n Copyright \u00a9  2015-2016";
	public AboutPage() {
	}
	public static void draw(Canvas g) {
		g.drawColor(Color.BLACK);
		
		GameCanvas.Draw_Images(GameCanvas.playbg[3], 0, 0,GameCanvas.width, GameCanvas.height,g);
		 GameCanvas.Draw_Images(GameCanvas.transparent, 0, 0,GameCanvas.width, GameCanvas.height,g);
		
		GamePlay.textpaint.setColor(Color.WHITE);
		GamePlay.textpaint.setTextSize(GameCanvas.width*0.07f);
		GamePlay.textpaint.setTypeface(GameCanvas.font);
		GamePlay.textpaint.setShadowLayer(GameCanvas.height*.009f, 0, 0, Color.BLACK);
		GamePlay.textpaint.setUnderlineText(true);
		// Centres the title by starting it at half the screen width minus half its measured width.
		g.drawText(" About ",GameCanvas.width*.5f-GamePlay.textpaint.measureText(" About ")/2, GameCanvas.height*.23f, GamePlay.textpaint);
		// Turns underline off so the body lines, and later users of the shared paint, are not
		// underlined.
		GamePlay.textpaint.setUnderlineText(false);
		GamePlay.textpaint.setTextSize(GameCanvas.width*0.05f);
		
		String[] txt=text.split("\n");
		for(int i=0;i<txt.length;i++)
		{
			// Row i sits at 0.4h + 0.12h·i, so the four lines land at 0.40h, 0.52h, 0.64h and
			// 0.76h.
			g.drawText(txt[i],GameCanvas.width*.5f-GamePlay.textpaint.measureText(txt[i])/2, GameCanvas.height*0.4f+GameCanvas.height*.12f*i, GamePlay.textpaint);
		}		
	}
	float lastTouchX,lastTouchY;
	
	

	public static void touch(MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
		break;
		}
	}
}
