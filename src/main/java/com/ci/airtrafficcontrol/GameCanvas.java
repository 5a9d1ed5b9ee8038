/*
 * Sets up the game's full-screen drawing surface. The constructor measures the display, picks a
 * scale ratio from its aspect ratio, decodes and rescales every bitmap into static fields, builds
 * the splash, menu and play screens, loads fonts and sounds, and raises the splash flag. Once the
 * surface exists, a GameThread repeatedly calls onDraw, which paints whichever screen's static
 * flag is checked first as true, and onTouchEvent routes touches by the same flags. The static
 * bitmaps, flags, src/dst rectangles and width/height are shared with the screen classes, and
 * displayad maps the current flag to the ad bar that is shown.
 */
package com.ci.airtrafficcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Screen flags. onDraw and onTouchEvent test them in a fixed order (splash, menu, help, about,
	 * map, gameplay) and act only on the first true one, so if two are set at once the earlier one
	 * wins.
	 */
	static boolean isSplash;
	static boolean isMenu;
	static boolean isHelp;
	static boolean isAbout;
	static boolean isGamePlay;
	static boolean isMap;
	static boolean isSoundPlay;
	/**
	 * Set when a screen's draw throws; onDraw then saves through MainActivity.mainObj.savedMap()
	 * and clears the flag in the same call.
	 */
	static boolean isException;	
	/**
	 * Stored statically so classes without a view reference can reach resources; it holds the
	 * context passed to the most recently constructed GameCanvas.
	 */
	static Context context;
	
	static Bitmap menubg;
	static Bitmap play;
	static Bitmap about;
	static Bitmap help;
	static Bitmap more;
	static Bitmap map;
	static Bitmap setting; 
	/**
	 * playbg and maps each hold four images, decoded in resource order 1 to 4.
	 */
	static Bitmap[] playbg;
	/**
	 * Six entries each: four planes followed by two helicopter frames. planebitmapcopy follows the
	 * same order using the copy resources.
	 */
	static Bitmap[] planebitmap,planebitmapcopy;
	static Bitmap cloud;
	static Bitmap signal;
	static Bitmap playbtn;
	static Bitmap redmark,bluemark,yellowmark;
	static Bitmap faster,transparent;
	static Bitmap mapbg;
	static Bitmap cibit;
	static Bitmap gameoverbg;
	/**
	 * Ten frames each, decoded in resource order 0 to 9 and scaled 0.1 above the plane ratio.
	 */
	static Bitmap []helicopter1bit;
	static Bitmap []helicopter2bit;
	static Bitmap []helicoptercopy;
	static Bitmap pausebtn;
	
	
	static Drawable pauseimage;
	static float width,height;			//Setting Window Width and Height.
	static float ratio;			//For Bitmap scale ratio bt default pixels.
	
	GameThread thread;				//Object for GameThread class.
	static GamePlay playObj;
	SplashScreen splashobj;
	static Bitmap []maps;
	/**
	 * One shared pair of rectangles is reused by Draw_Images and spritedraw on every call, so
	 * these helpers must run from one drawing thread at a time; a concurrent caller would
	 * overwrite the other's bounds.
	 */
	static Rect src=new Rect();			//for src rect
	static RectF dst=new RectF();			//for dst rect
	static Typeface font,fontover;			//For Load font.toTF.
	/**
	 * Incremented on every touch, including touches that no screen handles, and reset to 0 when a
	 * draw throws.
	 */
	static int counter;				//counter for counting user's touches.
	static MenuPage menuObj;
	/**
	 * Loads every asset eagerly on the thread that inflates the view, so nothing in this class is
	 * decoded later on demand.
	 */
	public GameCanvas(Context context,AttributeSet attr) {
		super(context,attr);
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		
		GameCanvas.context=context;				//Set context globally in whole package. 
		setFocusable(true);
		/***************** SET RESPONSIVE FOR DIFFERENT SCREENS ***************/
		DisplayMetrics display=context.getResources().getDisplayMetrics();
		width=display.widthPixels;
		height=display.heightPixels;
	
			// Chooses the plane scale from the width-to-height band, checking bands top to bottom
			// and taking the first match. For example, 1920x1080 gives 1.777, inside 1.75 to 1.78,
			// so ratio is 0.7. 1280x800 gives 1.6, matches no band and falls to 0.8. A portrait
			// display, with a ratio below 1, always lands in the default.
			if(width/height>=1.75f  && width/height<=1.78f )
				ratio=0.7f;
			else if(width/height>=1.92f && width/height<=1.935f )
				ratio=0.9f;
			else if(width/height>=1.65f && width/height<=1.67f )
				ratio=0.7f;
			else if(width/height>=1.7f && width/height<=1.71f )
				ratio=0.9f;
			else if(width/height>=1.45f && width/height<=1.55f )
				ratio=0.7f;
			else
				ratio=0.8f;
		

		/************ LOADING BITMAP ******************/
		menubg=BitmapFactory.decodeResource(getResources(), R.drawable.menubg);
		play=BitmapFactory.decodeResource(getResources(), R.drawable.playbtn);
		about=BitmapFactory.decodeResource(getResources(), R.drawable.about);
		help=BitmapFactory.decodeResource(getResources(), R.drawable.help);
		more=BitmapFactory.decodeResource(getResources(), R.drawable.more);
		map=BitmapFactory.decodeResource(getResources(), R.drawable.maps);
		setting=BitmapFactory.decodeResource(getResources(), R.drawable.setting);
		mapbg=BitmapFactory.decodeResource(getResources(), R.drawable.mapbg);
		cibit=BitmapFactory.decodeResource(getResources(), R.drawable.ci);
		gameoverbg=BitmapFactory.decodeResource(getResources(), R.drawable.gameover);
		maps=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.map1), 
				BitmapFactory.decodeResource(getResources(), R.drawable.map2),
				BitmapFactory.decodeResource(getResources(), R.drawable.map3),
				BitmapFactory.decodeResource(getResources(), R.drawable.map4),
		};
		
		playbg=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.playbg1),
				BitmapFactory.decodeResource(getResources(), R.drawable.playbg2),
				BitmapFactory.decodeResource(getResources(), R.drawable.playbg3),
				BitmapFactory.decodeResource(getResources(), R.drawable.playbg4), 
		};
		cloud=BitmapFactory.decodeResource(getResources(),R.drawable.cloud1);
		signal=BitmapFactory.decodeResource(getResources(),R.drawable.signal);
		transparent=BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
		faster=BitmapFactory.decodeResource(getResources(), R.drawable.faster);
		planebitmap=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.plane1),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane2),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane3),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane4),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli00),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli01),
		};
		planebitmapcopy=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.plane1copy),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane2copy),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane3copy),
				BitmapFactory.decodeResource(getResources(), R.drawable.plane4copy),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy0),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy1),
		};
		
		
		/******* RESCALE(0.7-0.8-0.9) THE BITMAP ACCORDING TO SCREEN RESOLUTION ****/
		planebitmap[0]=Bitmap.createScaledBitmap(planebitmap[0],(int) (planebitmap[0].getWidth()*ratio),(int)(planebitmap[0].getHeight()*ratio), true);
		planebitmap[1]=Bitmap.createScaledBitmap(planebitmap[1],(int) (planebitmap[1].getWidth()*ratio),(int)(planebitmap[1].getHeight()*ratio), true);
		planebitmap[2]=Bitmap.createScaledBitmap(planebitmap[2],(int) (planebitmap[2].getWidth()*ratio),(int)(planebitmap[2].getHeight()*ratio), true);
		planebitmap[3]=Bitmap.createScaledBitmap(planebitmap[3],(int) (planebitmap[3].getWidth()*ratio),(int)(planebitmap[3].getHeight()*ratio), true);
		planebitmap[4]=Bitmap.createScaledBitmap(planebitmap[4],(int) (planebitmap[4].getWidth()*ratio),(int)(planebitmap[4].getHeight()*ratio), true);
		planebitmap[5]=Bitmap.createScaledBitmap(planebitmap[5],(int) (planebitmap[5].getWidth()*ratio),(int)(planebitmap[5].getHeight()*ratio), true);
		
		planebitmapcopy[0]=Bitmap.createScaledBitmap(planebitmapcopy[0],(int) (planebitmapcopy[0].getWidth()*ratio),(int)(planebitmapcopy[0].getHeight()*ratio), true);
		planebitmapcopy[1]=Bitmap.createScaledBitmap(planebitmapcopy[1],(int) (planebitmapcopy[1].getWidth()*ratio),(int)(planebitmapcopy[1].getHeight()*ratio), true);
		planebitmapcopy[2]=Bitmap.createScaledBitmap(planebitmapcopy[2],(int) (planebitmapcopy[2].getWidth()*ratio),(int)(planebitmapcopy[2].getHeight()*ratio), true);
		planebitmapcopy[3]=Bitmap.createScaledBitmap(planebitmapcopy[3],(int) (planebitmapcopy[3].getWidth()*ratio),(int)(planebitmapcopy[3].getHeight()*ratio), true);
		
		// signal uses the same ratio as the planes. The marks, buttons, cloud and backgrounds keep
		// their decoded size.
		signal=Bitmap.createScaledBitmap(signal,(int) (signal.getWidth()*ratio),(int)(signal.getHeight()*ratio), true);

		playbtn=BitmapFactory.decodeResource(this.getResources(), R.drawable.play);
		pausebtn=BitmapFactory.decodeResource(getResources(), R.drawable.pause);	
		
		redmark=BitmapFactory.decodeResource(getResources(), R.drawable.redmark);
		bluemark=BitmapFactory.decodeResource(getResources(), R.drawable.bluemark);
		yellowmark=BitmapFactory.decodeResource(getResources(), R.drawable.spr);
		/*********   HELICOPTER BITMAP   *************/
		helicopter1bit=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.heli00),	
				BitmapFactory.decodeResource(getResources(), R.drawable.heli01),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli02),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli03),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli04),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli05),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli06),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli07),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli08),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli09)
		};
		helicopter2bit=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.heli10),	
				BitmapFactory.decodeResource(getResources(), R.drawable.heli11),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli12),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli13),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli14),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli15),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli16),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli17),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli18),
				BitmapFactory.decodeResource(getResources(), R.drawable.heli19)
		};
		
		helicoptercopy=new Bitmap[]{
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy0),	
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy1),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy2),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy3),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy4),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy5),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy6),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy7),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy8),
				BitmapFactory.decodeResource(getResources(), R.drawable.helicopy9) 
		};
		
		//****  HELICOPTER BITMAPS ARE SCALED 0.1f LARGER ******
		ratio+=0.1f;
		helicopter1bit[0]=Bitmap.createScaledBitmap(helicopter1bit[0], (int) (helicopter1bit[0].getWidth()*ratio),(int)(helicopter1bit[0].getHeight()*ratio), true);
		helicopter1bit[1]=Bitmap.createScaledBitmap(helicopter1bit[1], (int) (helicopter1bit[1].getWidth()*ratio),(int)(helicopter1bit[1].getHeight()*ratio), true);
		helicopter1bit[2]=Bitmap.createScaledBitmap(helicopter1bit[2], (int) (helicopter1bit[2].getWidth()*ratio),(int)(helicopter1bit[2].getHeight()*ratio), true);
		helicopter1bit[3]=Bitmap.createScaledBitmap(helicopter1bit[3], (int) (helicopter1bit[3].getWidth()*ratio),(int)(helicopter1bit[3].getHeight()*ratio), true);
		helicopter1bit[4]=Bitmap.createScaledBitmap(helicopter1bit[4], (int) (helicopter1bit[4].getWidth()*ratio),(int)(helicopter1bit[4].getHeight()*ratio), true);
		helicopter1bit[5]=Bitmap.createScaledBitmap(helicopter1bit[5], (int) (helicopter1bit[5].getWidth()*ratio),(int)(helicopter1bit[5].getHeight()*ratio), true);
		helicopter1bit[6]=Bitmap.createScaledBitmap(helicopter1bit[6], (int) (helicopter1bit[6].getWidth()*ratio),(int)(helicopter1bit[6].getHeight()*ratio), true);
		helicopter1bit[7]=Bitmap.createScaledBitmap(helicopter1bit[7], (int) (helicopter1bit[7].getWidth()*ratio),(int)(helicopter1bit[7].getHeight()*ratio), true);
		helicopter1bit[8]=Bitmap.createScaledBitmap(helicopter1bit[8], (int) (helicopter1bit[8].getWidth()*ratio),(int)(helicopter1bit[8].getHeight()*ratio), true);
		helicopter1bit[9]=Bitmap.createScaledBitmap(helicopter1bit[9], (int) (helicopter1bit[9].getWidth()*ratio),(int)(helicopter1bit[9].getHeight()*ratio), true);
	
		helicopter2bit[0]=Bitmap.createScaledBitmap(helicopter2bit[0], (int) (helicopter2bit[0].getWidth()*ratio),(int)(helicopter2bit[0].getHeight()*ratio), true);
		helicopter2bit[1]=Bitmap.createScaledBitmap(helicopter2bit[1], (int) (helicopter2bit[1].getWidth()*ratio),(int)(helicopter2bit[1].getHeight()*ratio), true);
		helicopter2bit[2]=Bitmap.createScaledBitmap(helicopter2bit[2], (int) (helicopter2bit[2].getWidth()*ratio),(int)(helicopter2bit[2].getHeight()*ratio), true);
		helicopter2bit[3]=Bitmap.createScaledBitmap(helicopter2bit[3], (int) (helicopter2bit[3].getWidth()*ratio),(int)(helicopter2bit[3].getHeight()*ratio), true);
		helicopter2bit[4]=Bitmap.createScaledBitmap(helicopter2bit[4], (int) (helicopter2bit[4].getWidth()*ratio),(int)(helicopter2bit[4].getHeight()*ratio), true);
		helicopter2bit[5]=Bitmap.createScaledBitmap(helicopter2bit[5], (int) (helicopter2bit[5].getWidth()*ratio),(int)(helicopter2bit[5].getHeight()*ratio), true);
		helicopter2bit[6]=Bitmap.createScaledBitmap(helicopter2bit[6], (int) (helicopter2bit[6].getWidth()*ratio),(int)(helicopter2bit[6].getHeight()*ratio), true);
		helicopter2bit[7]=Bitmap.createScaledBitmap(helicopter2bit[7], (int) (helicopter2bit[7].getWidth()*ratio),(int)(helicopter2bit[7].getHeight()*ratio), true);
		helicopter2bit[8]=Bitmap.createScaledBitmap(helicopter2bit[8], (int) (helicopter2bit[8].getWidth()*ratio),(int)(helicopter2bit[8].getHeight()*ratio), true);
		helicopter2bit[9]=Bitmap.createScaledBitmap(helicopter2bit[9], (int) (helicopter2bit[9].getWidth()*ratio),(int)(helicopter2bit[9].getHeight()*ratio), true);
	
		
		helicoptercopy[0]=Bitmap.createScaledBitmap(helicoptercopy[0], (int) (helicoptercopy[0].getWidth()*ratio),(int)(helicoptercopy[0].getHeight()*ratio), true);
		helicoptercopy[1]=Bitmap.createScaledBitmap(helicoptercopy[1], (int) (helicoptercopy[1].getWidth()*ratio),(int)(helicoptercopy[1].getHeight()*ratio), true);
		helicoptercopy[2]=Bitmap.createScaledBitmap(helicoptercopy[2], (int) (helicoptercopy[2].getWidth()*ratio),(int)(helicoptercopy[2].getHeight()*ratio), true);
		helicoptercopy[3]=Bitmap.createScaledBitmap(helicoptercopy[3], (int) (helicoptercopy[3].getWidth()*ratio),(int)(helicoptercopy[3].getHeight()*ratio), true);
		helicoptercopy[4]=Bitmap.createScaledBitmap(helicoptercopy[4], (int) (helicoptercopy[4].getWidth()*ratio),(int)(helicoptercopy[4].getHeight()*ratio), true);
		helicoptercopy[5]=Bitmap.createScaledBitmap(helicoptercopy[5], (int) (helicoptercopy[5].getWidth()*ratio),(int)(helicoptercopy[5].getHeight()*ratio), true);
		helicoptercopy[6]=Bitmap.createScaledBitmap(helicoptercopy[6], (int) (helicoptercopy[6].getWidth()*ratio),(int)(helicoptercopy[6].getHeight()*ratio), true);
		helicoptercopy[7]=Bitmap.createScaledBitmap(helicoptercopy[7], (int) (helicoptercopy[7].getWidth()*ratio),(int)(helicoptercopy[7].getHeight()*ratio), true);
		helicoptercopy[8]=Bitmap.createScaledBitmap(helicoptercopy[8], (int) (helicoptercopy[8].getWidth()*ratio),(int)(helicoptercopy[8].getHeight()*ratio), true);
		helicoptercopy[9]=Bitmap.createScaledBitmap(helicoptercopy[9], (int) (helicoptercopy[9].getWidth()*ratio),(int)(helicoptercopy[9].getHeight()*ratio), true);
	
		/****************************************************************************/
		pauseimage=getResources().getDrawable(R.drawable.play);
		
		// The screens are built only after every static bitmap and the final ratio above have been
		// assigned.
		menuObj=new MenuPage();			//loading all files/data of menu activity.
		playObj=new GamePlay();			//loading all files/data of play activity.
		
		splashobj=new SplashScreen(context,width,height);			//loading all files/data of splash activity.
		// Splash is the first screen drawn. No other flag is set here, so touches reach no screen
		// until something else raises a flag.
		GameCanvas.isSplash=true;					//setting on splash screen.
		// Both fonts are loaded from the app's assets folder by exact file name; createFromAsset
		// throws if a file is missing, which would abort construction.
		font=Typeface.createFromAsset(context.getAssets(), "AA_TYPEWRITER.TTF");		//loading font.ttf
			fontover=Typeface.createFromAsset(context.getAssets(), "ARMY RUST.TTF");	
		
		/*********************  SOUND MANAGER  ********************/
		SoundManager.initSounds(getContext());
		SoundManager.loadSounds();
	}
	
	//Required overridden method.
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is created each time the surface is created, because a finished Thread
		// cannot be started again; surfaceDestroyed ends the previous one.
		thread = new GameThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
	}

	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		 // Clearing running lets the draw loop exit after its current frame. join is retried after
		 // each interruption, so this method does not return while the thread may still lock the
		 // surface.
		 boolean retry = true;
	        thread.setRunning(false);                //tells thread to stop
	                   while (retry) {
	                       try {
	                           thread.join();                 //waits for the thread to finish.
	                           retry = false;
	                       } catch (InterruptedException e) {
	                    	   System.out.println("exception in surface destroy time");
	                       }//try
	                   }//while
	}//surfaceDestroyed()

	
	@Override
	public void onDraw(Canvas canvas) {
		// Called directly by GameThread with a locked surface canvas rather than by the view
		// system.
		super.onDraw(canvas);
		try {
			if (isSplash) {
				// Both ad bars are hidden on every splash frame.
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(false);
				splashobj.SplashCanvas(canvas, width, height);
			}
			else if (isMenu) {
				menuObj.draw(canvas);
			}
			else if (isHelp) {
				HelpPage.draw(canvas);
			}
			else if (isAbout) {
				AboutPage.draw(canvas);
			}
			else if (isMap) {
				Map.draw(canvas);
			}
			else if (isGamePlay) 
			{
				// On the first gameplay frame after the menu sets isPlayPressed, any pause is cleared
				// once.
				if (MenuPage.isPlayPressed) 
				{
					if(GamePlay.isPause)
						GamePlay.isPause=false;
					MenuPage.isPlayPressed = false;
				}
				
				playObj.draw(canvas);					//call draw method of playobject
			}

		} catch (Exception exception) {
			// Any exception thrown by the active screen's draw is swallowed here so the draw loop
			// keeps running, and the touch counter is cleared.
			isException=true;
			counter=0;
		} 
		// Runs after the try whether or not it threw, so an isException set by other code before
		// this frame also triggers a save.
		if(isException)	//catch exception and save data into shared preference.
		{
			MainActivity.mainObj.savedMap();
			isException=false;
		}
		
	}
	
	/********* HANDLE CANVAS DRAW/UNDRAW/MAP DRAWING **********************/
	public static void Draw_Images(Bitmap image, float x1, float y1, float x2,
			float y2, Canvas canvas) {
		// Stretches the whole image into the box from (x1,y1) to (x2,y2). A null image draws
		// nothing, but dst is still updated.
		if (image != null && src != null && dst != null)
			src.set(0, 0, image.getWidth(), image.getHeight());
		dst.set(x1, y1, x2, y2);
		if (image != null && src != null && dst != null)
			canvas.drawBitmap(image, src, dst, null);
	}
	
	/**
	 * Draws one frame from a horizontal strip of ten equal frames, scaled into the given box. For
	 * a 500-pixel-wide strip, frame 3 takes source x from 150 to 200. Integer division drops any
	 * remainder, and frames 0 to 9 cover the strip.
	 */
	public static void spritedraw(Bitmap image, float x1, float y1, float x2,
			float y2, Canvas canvas,int frame) {
		src.set((image.getWidth() / 10)*frame, 0, (image.getWidth() / 10)*(frame+1), image.getHeight());
		dst.set(x1, y1, x2, y2);
		if (image != null && src != null && dst != null)
			canvas.drawBitmap(image, src, dst, null);
	}
	/**
	 * Touches never reach the splash screen; otherwise they are routed in the same flag order as
	 * onDraw. Returning true claims every gesture, so the later move and up events keep arriving.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		counter++;
		 if (isMenu)
			menuObj.ontouch(event);
		 else if (isHelp)
			HelpPage.touch(event);
			else if (isAbout) 
			{
				AboutPage.touch(event);
			}
			else if (isMap) 
			{
				Map.touch(event);
			}
			else if (isGamePlay)
			{
				
				playObj.ontouch(event);
			}
		 
		return true;
	}
	
	/*********** HANDLE AD'MOB AT DIFFERENT LEVELS ***************/
	public static void displayad()
	{
		// Menu and help show only the bottom bar, and about and map show only the top bar.
		// Gameplay shows the top bar while playing and switches to the bottom once
		// GamePlay.isGameOver is true. With no flag set, nothing changes.
		if(isMenu)
		{
			MainActivity.adService.isTopAdVisible(false);
			MainActivity.adService.isBottomAdVisible(true);
		}
		else if(isAbout)
		{
			MainActivity.adService.isTopAdVisible(true);
			MainActivity.adService.isBottomAdVisible(false);
		}
		else if(isHelp)
		{
			MainActivity.adService.isTopAdVisible(false);
			MainActivity.adService.isBottomAdVisible(true);
		}
		else if(isGamePlay)
		{
			if(GamePlay.isGameOver==false)
			{
			MainActivity.adService.isTopAdVisible(true);
			MainActivity.adService.isBottomAdVisible(false);
			}
			else
			{
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}
		}
		else if(isMap)
		{
			MainActivity.adService.isTopAdVisible(true);
			MainActivity.adService.isBottomAdVisible(false);
		}
		
	}
}/** Class GameCanvas **/
