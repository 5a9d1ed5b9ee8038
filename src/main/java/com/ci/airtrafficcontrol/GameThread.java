/*
 * Runs the drawing loop on its own thread. Each pass locks the surface canvas, calls
 * GameCanvas.onDraw on it, counts frames per second, sleeps out the rest of a 25 ms frame and
 * posts the canvas. GameCanvas starts the thread when the surface is created and stops it with
 * setRunning(false) followed by join.
 */
package com.ci.airtrafficcontrol;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
   public class GameThread extends Thread {
       private GameCanvas game;
       private SurfaceHolder surfaceHolder;
       private long gameTime;
       /**
        * volatile, so a change made on the UI thread is seen by the loop at its next check.
        */
       public volatile boolean running;
       private static final int MAX_FRAME_SKIPS = 1;
       private static final int MAX_FPS = 40;
       /**
        * 1000 / 40 gives 25 ms per frame.
        */
       private static final int FRAME_PERIOD = 1000 / MAX_FPS;
    	public GameThread(SurfaceHolder surfaceHolder, GameCanvas game) {
           super();
           this.surfaceHolder = surfaceHolder;
           this.game = game;
           gameTime = 0;
       }
    	public void setRunning(boolean run)
       {
    		running = run;
       }//setRunning()
    	/**
    	 * Static, so shared by every thread instance. fps counts frames within the current
    	 * one-second window, and frame holds the last finished count.
    	 */
    	static int fps,frame;
    	long time1;
    	boolean istimeget;
    	
       @Override
       public void run() {
           Canvas canvas;
		
           while (running) 
        	{
				
           			canvas = null;
				try
					{
						/*
						 * Grab the Canvas and Lock it: While the canvas is locked,
						 * all of the writing operations work on a display copy of
						 * the data within the canvas (and not the actual data
						 * within the canvas). This provides double-buffering for
						 * the view. 
						 */
						canvas = this.surfaceHolder.lockCanvas();
						synchronized (surfaceHolder)
							{
				           
						        long beginTime=System.currentTimeMillis();
							    int framesSkipped = 0;
						     	if(!istimeget)
						     	{
						     		time1=System.currentTimeMillis();
						     		istimeget=true;
						     		fps++;
						     	}
						     	else
						     	{
						     		fps++;
						    
						     	}
				                game.onDraw(canvas);
				                if(istimeget)
				                {
					            	// Once a second has passed since time1, the count is
					            	// published. If 38 frames were drawn in that second, frame
					            	// becomes 38 and the next pass starts a new window.
					            	if(System.currentTimeMillis()>=(time1+1000))
						            {
					            		istimeget=false;
					            		time1=0;
					            		frame=fps;
					            		fps=0;
						            }
				                }
		                 
				           long timeDiff = System.currentTimeMillis() - beginTime;
				           // With a 10 ms draw, sleepTime is 15 and the loop sleeps that long,
				           // capping the rate near 40 frames per second.
				           int sleepTime = (int) (FRAME_PERIOD - timeDiff);
				
				           if (sleepTime > 0) {
				               try {
				                   Thread.sleep(sleepTime);
				               } catch (InterruptedException e) {
				            	   System.out.println("exception catch in 1");
				               }
				           }
				
				           while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
				               sleepTime += FRAME_PERIOD;
				               framesSkipped++;
				           }
				           gameTime+=System.currentTimeMillis()-beginTime;
							}
						
					} //try
					
					finally {
					       // The canvas is posted in finally, so the surface is unlocked even if
					       // drawing throws. lockCanvas returns null when the surface is
					       // unavailable, hence the check.
					       if (canvas != null) {
						   		
					           surfaceHolder.unlockCanvasAndPost(canvas);
					       }
					   }
           }
       }
   }
