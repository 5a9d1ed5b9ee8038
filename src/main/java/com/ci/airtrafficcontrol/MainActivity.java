/*
 * Hosts the game in a full-screen activity that keeps the display on and adds an ad view to its
 * layout. Back presses walk the shared GameCanvas screen flags toward the menu, resetting GamePlay
 * state when a game is left; from the menu they offer to exit. The unlocked map index, best score
 * and per-map bests live in statics, are written to the activity's private preferences on pause
 * and before exit, and are read back on every resume.
 */
package com.ci.airtrafficcontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import html.adservice.AdService;

public class MainActivity extends Activity {
	static MainActivity mainObj;
	RelativeLayout rl;
	static int mapOpen = 0;
	static int bestar[] = new int[4]; 

	public static AdService adService;
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		setContentView(R.layout.activity_main);
		
		// Kept in a static so code outside the activity can reach it; each onCreate overwrites it.
		mainObj = MainActivity.this;
		
		Defaultdata.store(getApplicationContext());
		rl = findViewById(R.id.rl);
		adService = new AdService();
		adService.addView(MainActivity.this, rl, true, true, Defaultdata.cid, Defaultdata.pid_game,true);
		
	}

	@Override
	public void onBackPressed() {
		
		// Only the first matching flag is handled, and a game in progress takes priority over
		// every other screen flag.
		if(GameCanvas.isGamePlay){
			
			//game play reset
			GameCanvas.isGamePlay = false;
			GameCanvas.isMenu = true;
			
			GamePlay.score = 0;
			GamePlay.pathobj.reset();
			GamePlay.pathcounter = 0;
			GamePlay.isalpha = false;
			GamePlay.isredblink= false;
			GamePlay.isblueblink= false;
			GamePlay.isyellowblink= false;
			GamePlay.alpathx.clear();
			GamePlay.alpathy.clear();
			GamePlay.isgenerate = false;
			GamePlay.totaldistance = 0;
			GamePlay.pauseAlphaCounter = 0;
			GamePlay.isPause = false;
			
			
			// refresh repeats most of the resets above and also empties the plane lists, so the
			// next game starts with no planes, paths or warnings left over.
			refresh();
		} else if(GameCanvas.isGamePlay){
			GamePlay.isGameOver = false;
			GameCanvas.isMenu = true;			
		} else if(GameCanvas.isMap){
			GameCanvas.isMap = false;
			GameCanvas.isMenu = true;
			Map.isBackward = false;
			Map.isForward = false;
			// Clearing both slide flags and the offset stops any carousel slide part-way, so
			// reopening the map screen shows the current map unshifted.
			Map.varx = 0;
		} else if(GameCanvas.isHelp){
			GameCanvas.isHelp = false;
			GameCanvas.isMenu = true;
		} else if(GameCanvas.isAbout){
			GameCanvas.isAbout = false;
			GameCanvas.isMenu = true;
		} else if(GameCanvas.isMenu){
			MenuPage.sliderState ="";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(" Air Traffic Control  ");
			builder.setMessage(GameCanvas.context.getString(R.string.exit_text));
		    builder.setIcon(R.drawable.icon);
		    // Not cancelable, so the dialog closes only through one of its three buttons.
		    builder.setCancelable(false);
		    
			builder.setPositiveButton(GameCanvas.context.getString(R.string.yes_text), new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which) {
				        	   // Progress is written before System.exit(0), because the process
				        	   // ends at once and onPause will not run afterwards.
				        	   savedMap();
				        	   System.exit(0);
				           }
				       });
		    
		         builder.setNeutralButton(GameCanvas.context.getString(R.string.rate_text),new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which) {
				        	   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
				        	   startActivity(intent);
				        	   // The rating page opens through a view intent, after which this
				        	   // process saves and exits just as with Yes.
				        	   savedMap();
				        	   System.exit(0);
				           }
				       });

		    
			    builder.setNegativeButton(GameCanvas.context.getString(R.string.no_text), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				               dialog.cancel();
				            }
				        });
			    
			    AlertDialog alertDialog = builder.create();

			    alertDialog.show(); 
			}
		
		// Runs after every branch, including right after the exit dialog is shown.
		GameCanvas.displayad();
	}
	
	public void onPause()
	{
		super.onPause();
		savedMap();
		// isPause is left set here, so a game that was running comes back paused after a resume.
		GamePlay.isPause = true;
		
		adService.StopAdService();
	}
	
	
	public void onResume()
	{
		super.onResume();
		
		// Reloaded on every resume so the statics match the last save; a key that was never
		// written leaves its current value untouched.
		getMap();	//get map saved value
		
		adService.StartAdService();
		
		
		GameCanvas.displayad();
		
	}
	
	
	//to reset game
	public static void refresh(){
		
		// Sets all round state back to its start values. Counters restart at 1 or 0, and "none"
		// markers such as pickedPlane, rndgenerate and rndupdate restart at -1.
		GamePlay.score = 0;//score value
		GamePlay.pathobj.reset();
		GamePlay.pathfinal.reset();
		GamePlay.pathcounter = 0;
		GamePlay.isalpha = false;
		GamePlay.isredblink= false;
		GamePlay.isblueblink= false;
		GamePlay.isyellowblink= false;
		GamePlay.alpathx.clear();
		GamePlay.alpathy.clear();
		GamePlay.alotherplaneratio.clear();
		GamePlay.isgenerate = false;
		
		GamePlay.mainspeed = 1;
		GamePlay.helisprite = 0;
		GamePlay.marksprite = 0;
		GamePlay.delay = 0;
		GamePlay.pauseAlphaCounter = 0;
		GamePlay.isPause = false;
		
		//clear arraylist
		GamePlay.isgenerate = false;
		
		GamePlay.alotherplanecolor.clear();
		GamePlay.alotherplanepath.clear();
		GamePlay.alotherplanepathmeasure.clear();
		GamePlay.alotherplanedistance.clear();
		GamePlay.alotherplanetouchx.clear();
		GamePlay.alotherplanetouchy.clear();
		GamePlay.alplanechangepath.clear();
		GamePlay.sizechange = 0;
		GamePlay.isObjectCreated = false;
	
		GamePlay.isGameOver = false;
		GamePlay.algameoverplane.clear();
		
		GamePlay.pickedPlane = -1;
		
		//arraylist
		GamePlay.alwarning.clear();
		GamePlay.alotherplanedrawx.clear();
		GamePlay.alotherplanedrawy.clear();
		GamePlay.alotherplanepathvisible.clear();
		GamePlay.alotherdestination.clear();
		GamePlay.istouch = false;
		GamePlay.rndgenerate = -1;
		GamePlay.rndupdate = -1;
		GamePlay.planecounter = 0;
		GamePlay.strplanehide = "blank";
		GamePlay.isSecondYellow = false;
		// Starts the cloud 95% of the screen width left of the origin, so GameCanvas.width must
		// already be set for this offset to be right.
		GamePlay.cloudx = -GameCanvas.width*0.95f;
		GamePlay.cloudcounter = 1;
		GamePlay.isnotadd = false;
		GamePlay.alotherplanesignal.clear();
		
		GamePlay.isWarningSound = false;
	}
	
		
	
	public void savedMap() 
	{
	      SharedPreferences mapSaved = getPreferences(MODE_PRIVATE);
	      SharedPreferences.Editor edit = mapSaved.edit();
	      
	      // Per-map bests are packed into one comma-joined string, e.g. {120, 0, 35, 0} becomes
	      // "120,0,35,0"; getMap splits it back in the same order.
	      String st = bestar[0] + "," + bestar[1] + "," + bestar[2] + "," + bestar[3];
		  
		  
		  edit.putString("str",st);
		  edit.putString("best", String.valueOf(GamePlay.best));

		  edit.putString("map", String.valueOf(mapOpen));
		  // commit writes synchronously, so the values are stored before the exit paths call
		  // System.exit.
		  edit.commit();
	}
	
	
	//get map collection
	public void getMap() 
	{
        SharedPreferences mapSaved = getPreferences(MODE_PRIVATE);
  	    
  	    if(mapSaved.contains("map"))
  	    {
  	  	    	 // mapOpen is the highest unlocked map index; Map treats every index up to and
  	  	    	 // including it as playable.
  	  	    	 mapOpen =   Integer.parseInt(mapSaved.getString("map", String.valueOf(0)));
  	    }
  	   
  	   if(mapSaved.contains("best"))
 	    {
 	    	GamePlay.best =   Integer.parseInt(mapSaved.getString("best", String.valueOf(0)));
 	    } 
  	   
  	    if(mapSaved.contains("str"))
  	    {
  	    	 String arstr[] = mapSaved.getString("str", "0,0,0,0").split(",");
  		    //unpack the saved best scores into bestar
  	    	for(int i = 0;i< arstr.length;i++)
              
  	    	{
                 // Entries fill bestar from index 0 in the order savedMap wrote them.
                 bestar[i] = Integer.parseInt(arstr[i]);
  	       }
 	    } 
	}

}
