/*
 * Draws the loading screen: a logo, and a "Loading..." label that gains letters as time passes.
 * After 3.5 seconds it switches GameCanvas from the splash to the menu. It also resets its static
 * timer so the sequence can start again.
 */
package com.ci.airtrafficcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class SplashScreen 
{
	private Typeface font;
	/* List of android context & image */
	private static Context ctx;
	private static Bitmap comp_logo;
	public static String text;
	private static Paint paint = new Paint();
	private static int count = 0;
	/**
	 * time is the start timestamp in milliseconds, and pgtime is the time elapsed since then.
	 */
	static long time,pgtime;
	static boolean isTime;


	

	/**
	 * Sets up the shared static paint, with the text size at 7% of w (70 px for w 1000).
	 */
	public SplashScreen(Context ctx, float w, float h){

		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTextSize((float) (w* 0.070));
		paint.setColor(Color.WHITE);
		
	}

	public void SplashCanvas(Canvas canvas,float x,float y) 
	{

	canvas.drawColor(Color.BLACK);
	paint.setTypeface(GameCanvas.font);
	GameCanvas.Draw_Images(GameCanvas.cibit,0.35f*GameCanvas.width, 0.1f*GameCanvas.height, 0.65f*GameCanvas.width, 0.1f*GameCanvas.height+0.3f*GameCanvas.width, canvas);
  	// The first frame after a reset records the start time. isTime keeps later frames from
  	// restarting the clock.
  	if(isTime==false)
  	{
  		isTime=true;
  		time=System.currentTimeMillis();
  	}

  	
  
	pgtime=System.currentTimeMillis()- time;

    // The label is picked from the elapsed time; at 1000 ms elapsed it falls in the 900–1100 band,
    // which gives "Load".
    if (System.currentTimeMillis() <= (time+300)) {
		
		text = "L";
	} else if (System.currentTimeMillis() <= (time+550)) {
		
		text = "Lo";
	} else if (System.currentTimeMillis() <= (time+900)) {
		
		text = "Loa";
	} else if (System.currentTimeMillis() <= (time+1100)) {
		
		text = "Load";
	} else if (System.currentTimeMillis() <= (time+1250)) {
		
		text = "Loadi";
	} else if (System.currentTimeMillis() <= (time+1700)) {
		
		text = "Loadin";
	} else if (System.currentTimeMillis() <= (time+1950)) {
		
		text ="Loading";
	} else if (System.currentTimeMillis() <= (time+2300)) {
		
		text ="Loading.";
	} else if (System.currentTimeMillis() <= (time+2600)) {
		
		text = "Loading..";
	} else if (System.currentTimeMillis() <= (time+3000)) {
		
		text = "Loading...";
	}
    else
    	text = "Loading...";
    
	paint.setColor(Color.WHITE);
	// Centred on half of x, with the baseline at 90% of y.
	canvas.drawText(text, x*0.5f - paint.measureText(text) / 2,
				y*0.90f, paint);
	
	// The label stays "Loading..." from 2.6 s on, and at 3.5 s the menu takes over. Clearing time
	// and isTime makes the next splash start a fresh clock.
	if(System.currentTimeMillis()>=(time+3500))
	{
		GameCanvas.isSplash=false;
		GameCanvas.isMenu=true;
		GameCanvas.displayad();
		count=0;
		time=0;
		isTime=false;
		text="";
		
	}
  
    
	}
	

	
}
