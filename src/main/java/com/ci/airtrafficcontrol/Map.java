/*
 * Runs the map selection screen, a carousel of four map images with a centered "n/4" page counter.
 * Maps whose index is above MainActivity.mapOpen are dimmed by an overlay and labelled with the
 * score that opens them. A horizontal drag sets isForward or isBackward, and draw then slides the
 * neighbouring map in through varx, moving image on with wraparound when the slide ends. A release
 * on the current open map while no slide runs switches GameCanvas to game play with that map.
 */
package com.ci.airtrafficcontrol;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

public class Map {

	/**
	 * dx, dy hold the touch-down point, mx, my the latest move point, distance the drag summed
	 * toward a swipe, and varx the slide offset in pixels: positive while sliding forward,
	 * negative while sliding backward.
	 */
	static float distance,dx,my,dy,mx,varx;
	/**
	 * touch sets these only while neither is set, so at most one slide runs at a time.
	 */
	static boolean isBackward,isForward;
	/**
	 * Index of the centered map, 0 to 3, shown as page number image+1.
	 */
	static int image;
	
	public static void draw(Canvas canvas){
		
		GameCanvas.Draw_Images(GameCanvas.mapbg, 0, 0, GameCanvas.width, GameCanvas.height, canvas);
		
		//find the present page
				GamePlay.textpaint.setTypeface(GameCanvas.font);
				GamePlay.textpaint.setColor(Color.WHITE);
				GamePlay.textpaint.setShadowLayer(GameCanvas.height*0.0012f, 0, 0, Color.WHITE);
				GamePlay.textpaint.setUnderlineText(false);
				GamePlay.textpaint.setTextSize(GameCanvas.width*0.047f);
				// The number is centered on its own width; the "/" and the "4" follow from its
				// right edge, so the counter extends to the right of center.
				canvas.drawText(""+(image+1), GameCanvas.width*0.5f-GamePlay.textpaint.measureText(""+(image+1))/2, GameCanvas.height*0.93f, GamePlay.textpaint);
				
				GamePlay.textpaint.setTextSize(GameCanvas.width*0.051f);
				canvas.drawText("/", GameCanvas.width*0.5f+GamePlay.textpaint.measureText(""+(image+1))/2, GameCanvas.height*0.93f, GamePlay.textpaint);
				
				GamePlay.textpaint.setTextSize(GameCanvas.width*0.047f);
				canvas.drawText("4", GameCanvas.width*0.5f+GamePlay.textpaint.measureText(""+(image+1))/2+GamePlay.textpaint.measureText("/"), GameCanvas.height*0.93f, GamePlay.textpaint);
				
				// A map is open when its index is at most mapOpen; with mapOpen = 1, maps 0 and 1
				// are open and maps 2 and 3 are locked.
				if(image<=MainActivity.mapOpen){
					GameCanvas.Draw_Images(GameCanvas.maps[image], 0.25f*GameCanvas.width-varx, 0.18f*GameCanvas.height, 0.75f*GameCanvas.width-varx, 0.88f*GameCanvas.height, canvas);
				}
				else{
					//locked map
					GameCanvas.Draw_Images(GameCanvas.maps[image], GameCanvas.width*0.25f-varx, GameCanvas.height*0.18f, GameCanvas.width*0.75f-varx, GameCanvas.height*0.88f, canvas);
					//transparent
					GameCanvas.Draw_Images(GameCanvas.transparent, GameCanvas.width*0.25f-varx, GameCanvas.height*0.18f, GameCanvas.width*0.75f-varx, GameCanvas.height*0.88f, canvas);
					//text for open map
					GamePlay.textpaint.setColor(Color.WHITE);
					GamePlay.textpaint.setTextSize(GameCanvas.width*0.047f);
					GamePlay.textpaint.setShadowLayer(GameCanvas.height*0.012f, 0, 0, Color.WHITE);
					GamePlay.textpaint.setUnderlineText(false);
					canvas.save();
					// The label is rotated 45 degrees about the screen center; save and restore
					// keep the rotation from reaching later drawing.
					canvas.rotate(-45, GameCanvas.width*0.5f, GameCanvas.height*0.5f);
					if(image ==1 && MainActivity.mapOpen<image){
						canvas.drawText("Score 100 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 100 to open ")/2-varx, GameCanvas.height*0.5f, GamePlay.textpaint);
					}
					else if(image ==2 && MainActivity.mapOpen<image){
						canvas.drawText("Score 200 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 200 to open ")/2-varx, GameCanvas.height*0.5f, GamePlay.textpaint);
					}
					else if(image ==3 && MainActivity.mapOpen<image){
						canvas.drawText("Score 300 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 300 to open ")/2-varx, GameCanvas.height*0.5f, GamePlay.textpaint);
					}
					canvas.restore();
				}	
	
				//when swip from right to left
				int img = 0;
				
				// During a forward slide the next map is drawn one screen width to the right, so
				// both images move left together as varx grows.
				if(isForward){
					// Wraps from the last map, index 3, back to 0.
					if(image<3)img = image+1;
					else img = 0;
					
					if(img<=MainActivity.mapOpen){
						GameCanvas.Draw_Images(GameCanvas.maps[img], 0.25f*GameCanvas.width-varx+GameCanvas.width, 0.18f*GameCanvas.height, 0.75f*GameCanvas.width-varx+GameCanvas.width, 0.88f*GameCanvas.height, canvas);
					}
					else{
						//locked map
						GameCanvas.Draw_Images(GameCanvas.maps[img], GameCanvas.width*0.25f-varx+GameCanvas.width, GameCanvas.height*0.18f, GameCanvas.width*0.75f-varx+GameCanvas.width, GameCanvas.height*0.88f, canvas);
						//transparent
						GameCanvas.Draw_Images(GameCanvas.transparent, GameCanvas.width*0.25f-varx+GameCanvas.width, GameCanvas.height*0.18f, GameCanvas.width*0.75f-varx+GameCanvas.width, GameCanvas.height*0.88f, canvas);
						//text for open map
						GamePlay.textpaint.setColor(Color.WHITE);
						GamePlay.textpaint.setTextSize(GameCanvas.width*0.047f);
						GamePlay.textpaint.setShadowLayer(GameCanvas.height*0.012f, 0, 0, Color.WHITE);
						GamePlay.textpaint.setUnderlineText(false);
						canvas.save();
						canvas.rotate(-45, GameCanvas.width*0.5f, GameCanvas.height*0.5f);
						if(img ==1 && MainActivity.mapOpen<img){
							canvas.drawText("Score 100 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 100 to open ")/2-varx+GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						else if(img ==2 && MainActivity.mapOpen<img){
							canvas.drawText("Score 200 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 200 to open ")/2-varx+GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						else if(img ==3 && MainActivity.mapOpen<img){
							canvas.drawText("Score 300 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 300 to open ")/2-varx+GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						canvas.restore();
					}	
					
					// With width 1000, varx rises in steps of 20 and reaches 1000 after 50 frames;
					// on the next frame the slide ends, varx returns to 0 and the next map becomes
					// the centered one.
					if(varx<GameCanvas.width){
						varx = varx+GameCanvas.width*0.02f;
					}
					else{
						isForward = false;
						varx = 0;
						if(image<3)image++;
						else image = 0;
					}
					
				}//forward
				else if(isBackward){
					// Mirror of the forward case: the previous map, wrapping from 0 to 3, is drawn
					// one width to the left while varx falls toward -width.
					if(image>0)img = image-1;
					else img = 3;
					
					if(img<=MainActivity.mapOpen){
						GameCanvas.Draw_Images(GameCanvas.maps[img], 0.25f*GameCanvas.width-varx-GameCanvas.width, 0.18f*GameCanvas.height, 0.75f*GameCanvas.width-varx-GameCanvas.width, 0.88f*GameCanvas.height, canvas);
					}
					else{
						//locked map
						GameCanvas.Draw_Images(GameCanvas.maps[img], 0.25f*GameCanvas.width-varx-GameCanvas.width, 0.18f*GameCanvas.height, 0.75f*GameCanvas.width-varx-GameCanvas.width, 0.88f*GameCanvas.height, canvas);
						//transparent
						GameCanvas.Draw_Images(GameCanvas.transparent, GameCanvas.width*0.25f-varx-GameCanvas.width, GameCanvas.height*0.18f, GameCanvas.width*0.75f-varx-GameCanvas.width, GameCanvas.height*0.88f, canvas);
						//text for open map
						GamePlay.textpaint.setColor(Color.WHITE);
						GamePlay.textpaint.setTextSize(GameCanvas.width*0.047f);
						GamePlay.textpaint.setShadowLayer(GameCanvas.height*0.012f, 0, 0, Color.WHITE);
						GamePlay.textpaint.setUnderlineText(false);
						canvas.save();
						canvas.rotate(-45, GameCanvas.width*0.5f, GameCanvas.height*0.5f);
						if(img ==1 && MainActivity.mapOpen<img){
							canvas.drawText("Score 100 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 100 to open ")/2-varx-GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						else if(img ==2 && MainActivity.mapOpen<img){
							canvas.drawText("Score 200 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 200 to open ")/2-varx-GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						else if(img ==3 && MainActivity.mapOpen<img){
							canvas.drawText("Score 300 to open ", GameCanvas.width*0.5f-GamePlay.textpaint.measureText("Score 300 to open ")/2-varx-GameCanvas.width, GameCanvas.height*0.5f, GamePlay.textpaint);
						}
						canvas.restore();
					}	
				
					if(varx>-GameCanvas.width){
						varx = varx-GameCanvas.width*0.02f;
					}
					else{
						isBackward = false;
						varx = 0;
						if(image>0)image--;
						else image = 3;
					}
					
					
				}//backward	
	}
	
	public static void touch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			
			dx = event.getX();
			dy = event.getY();
			distance = 0;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// Drags are ignored while a slide runs, so a second swipe cannot begin until the first
			// has finished.
			if(!(isForward||isBackward)){
				mx = event.getX();
				my = event.getY();
				
				if(dx > mx) {
					// Each move event adds the finger's whole offset from the down point, not the
					// step since the last event. With width 1000 the threshold is 50, so move
					// events at 20 and then 30 pixels left of the down point add up to 50 and
					// start a forward slide.
					distance =  distance + (dx-mx);
					if(distance >= GameCanvas.width*0.05f){
						isForward = true;
						distance = 0;
						
					}
				} else if(mx > dx ) {
					// A rightward drag starts a backward slide the same way; because both branches
					// add positive amounts, a drag that changes direction keeps its running total
					// and triggers in the direction of the event that crosses the threshold.
					distance =  distance + (mx - dx);
					if(distance >= GameCanvas.width*0.05f){
						isBackward = true;
						distance = 0;
					}
				}
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			// A release counts as choosing the map only inside its drawn rectangle (25% to 75% of
			// the width, 18% to 88% of the height), on an open map, with no slide running;
			// releasing a drag that has already started a slide therefore does not start a game.
			if(event.getX()>=GameCanvas.width*0.25f && event.getX()<=GameCanvas.width*0.75f && event.getY()>=GameCanvas.height*0.18f&& event.getY()<=GameCanvas.height*0.88f && image<=MainActivity.mapOpen && !(isForward||isBackward)){
				//choose map
				GameCanvas.isMap = false;
				GameCanvas.isGamePlay = true;
				// The chosen index is handed on through MenuPage.currentMap.
				MenuPage.currentMap = image;
				GameCanvas.displayad();
			}
			break;
		}
		}

		
	}
}
