/*
 * Runs one play screen of an air traffic game: draw is called every frame to spawn aircraft on a
 * timer, move each one along its path, draw it with its entry signal, warning or crash marking,
 * and turn arrivals into landings, while ontouch turns a drag that starts on an aircraft into a
 * new hand-drawn route for it. Per-aircraft state lives in parallel static lists that share one
 * index, so generatePlane appends to the same lists that the removal branch in draw shortens,
 * keeping every index aligned. updateplane and finalApproach replace a route with a straight leg
 * sampled one pixel at a time. crashCheck runs each unpaused frame and ends the game on overlap,
 * then getRank picks the rank text that the game-over screen shows.
 */
package com.ci.airtrafficcontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Nearly every field is static, so game state is shared by all instances and carries over between
 * screens until other code changes it; the float arrays and scratch buffers below are per
 * instance.
 */
public class GamePlay {

  /**
   * Start time of the current spawn interval, set when isgenerate flips to true.
   */
  long time1;
  /**
   * delay counts frames for the landing-marker animation, marksprite is that animation's frame (0
   * to 9), helisprite is the helicopter frame (0 to 9), and best keeps the highest score reached
   * across maps.
   */
  static int delay, marksprite, helisprite, best;
  float redfinalx = GameCanvas.width * 0.322f;
  float redfinaly = GameCanvas.height * 0.326f;
  float yellowfinalx = GameCanvas.width * 0.705f;
  float yellowfinaly = GameCanvas.height * 0.576f;
  float bluefinalx = GameCanvas.width * 0.516f;
  float bluefinaly = GameCanvas.height * 0.664f;
  RectF rect = new RectF(0f, 0f, GameCanvas.width * 0.08f, GameCanvas.height);
  static Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * isradius sets the direction of the yellow marker pulse, istouch turns on the route preview
   * once the first route segment exists, isSignal sets the direction of the signal pulse,
   * isRankRadius sets the direction of the rank text pulse, the blink flags choose which landing
   * marker is shown, isnotadd ends route drawing once the route reaches a zone, and isSecondYellow
   * sends a helicopter to the second pad on map 2.
   */
  static boolean isradius, isObjectCreated = false, istouch = false, isSignal = false, isGameOver = false, isRankRadius = false, isblueblink, isnotadd, isSecondYellow;
  static float radius;
  /**
   * cloudx is the cloud overlay's left edge; ex/ey are the latest touch point and dx/dy the
   * touch-down point, so buttons can require both press and release inside them; rankradius is the
   * pulsing text size of the next-rank line.
   */
  static float cloudx = -GameCanvas.width * 0.95f, ex, ey, dx, dy, rankradius = GameCanvas.width * 0.04f;
  /**
   * Top-left corner of the landing zone for the picked aircraft's color on the current map; draw
   * sets it, and ACTION_MOVE tests the route end against the box it starts.
   */
  static float finaltouchx, finaltouchy;
  // Raw screen coordinates of the previous and the current point of the route being drawn
  static float touchDownRawX, touchDownRawY, rawX, rawY;
  /**
   * "touch" while a press has picked an aircraft, "blank" otherwise; draw only removes landed
   * aircraft while it is "blank", so indices do not shift under a pick.
   */
  static String strplanehide = "blank";
  /**
   * Indexed by rankcounter; the game-over screen also reads rankcounter + 1, so getRank's highest
   * counter (5) still finds an entry.
   */
  static String[] strRank = {"Amateur", "Trainee", "Wannable Pilot", "Co-Pilot", "Pilot", "Captain", "Flying Officer"};
  /**
   * The route being drawn by the current gesture; once sampling starts it is also the picked
   * aircraft's entry in alotherplanepath, so extending it extends that aircraft's route.
   */
  static Path pathobj = new Path();
  /**
   * One Path object that finalApproach resets and refills on each call before storing it for the
   * landing aircraft.
   */
  static Path pathfinal = new Path();
  static Matrix matrixobj = new Matrix();
  static DashPathEffect dashpathobj = new DashPathEffect(new float[]{GameCanvas.width * 0.019f, GameCanvas.width * 0.01f, GameCanvas.width * 0.01f, GameCanvas.width * 0.01f}, GameCanvas.height * 0.01f);
  /**
   * PathMeasure over pathobj for the current gesture; null until the first route segment is
   * sampled, which ACTION_UP uses to tell a tap from a drag.
   */
  static PathMeasure pathmeasureobj;
  /**
   * isgenerate is true while a spawn interval is running, and isWarningSound makes the warning
   * sound play once until the next ACTION_UP.
   */
  static boolean isgenerate, isWarningSound, isalpha, isPause, isredblink, isyellowblink;
  /**
   * offx/offy are half the current aircraft bitmap's size, used as the rotation pivot and to
   * centre the bitmap on its path point.
   */
  static float offx, offy, distance;
  /**
   * mainspeed is 1 or 2 and multiplies both flight speed and route sampling step; pathcounter
   * throttles route sampling; sizechange holds alplanechangepath's size before a pick;
   * pauseAlphaCounter fades in the pause overlay.
   */
  static int rankcounter, rankvalue, mainspeed = 1, cloudcounter = 1, pathcounter, score, sizechange, pauseAlphaCounter;
  /**
   * Spawn table: startx/starty and finalx/finaly at one shared index give the start and end of an
   * aircraft's straight entry leg.
   */
  float[] startx = {GameCanvas.width * 0.01f, GameCanvas.width, GameCanvas.width * 0.5f, GameCanvas.width * 0.1f, GameCanvas.width, GameCanvas.width * 0.5f, GameCanvas.width * 0.2f, GameCanvas.width * 0.5f, GameCanvas.width * 0.5f};
  float[] starty = {GameCanvas.height * 0.3f, GameCanvas.height * 0f, GameCanvas.height * 0, GameCanvas.height * 0, GameCanvas.height, GameCanvas.height, GameCanvas.height * 0, GameCanvas.height * 0, GameCanvas.height * 0};
  float[] finalx = {GameCanvas.width * 0.5f, GameCanvas.width * 0.02f, GameCanvas.width * 0.7f, GameCanvas.width * 0.6f, GameCanvas.width * 0.02f, GameCanvas.width * 0.75f, GameCanvas.width * 0.5f, GameCanvas.width * 0.95f, GameCanvas.width * 0.02f};
  float[] finaly = {GameCanvas.height * 0.95f, GameCanvas.height * 0.95f, GameCanvas.height * 0.95f, GameCanvas.height * 0.95f, GameCanvas.height * 0.05f, GameCanvas.height * 0.05f, GameCanvas.height * 0.95f, GameCanvas.height * 0.7f, GameCanvas.height * 0.6f};
  /**
   * Target points for the straight leg that updateplane gives an aircraft whose route ends without
   * a landing.
   */
  float[] updatex = {GameCanvas.width * 0.2f, GameCanvas.width * 0.95f, GameCanvas.width * 0.02f, GameCanvas.width * 0.02f, GameCanvas.width * 0.98f, GameCanvas.width * 0.02f, GameCanvas.width * 0.5f, GameCanvas.width * 0.7f, GameCanvas.width * 0.98f};
  float[] updatey = {GameCanvas.height * 0.05f, GameCanvas.height * 0.95f, GameCanvas.height * 0.5f, GameCanvas.height * 0.95f, GameCanvas.height * 0.5f, GameCanvas.height * 0.05f, GameCanvas.height * 0.05f, GameCanvas.height * 0.95f, GameCanvas.height * 0.05f};
  /**
   * signalRatio scales the pulsing entry-signal bitmap between about 0.45 and 0.88; totaldistance
   * sums the horizontal drag of the current route and caps it at 1.2 screen widths.
   */
  static float signalRatio = 0.9f, totaldistance;
  /**
   * pickedPlane is -1 when no plane is picked.
   */
  static int pickedPlane = -1, rndgenerate = -1, rndupdate = -1, planecounter;
  /**
   * dis1 is how far along pathobj the route has already been sampled, so each extension only
   * samples the new part; len1 is the path length at the first sample.
   */
  float dis1 = 0, len1 = 0;
  float length, targetAngle;
  Random random = new Random();

  /**
   * Samples of the current gesture's route, filled alongside the picked aircraft's preview lists.
   */
  static ArrayList<Float> alpathx = new ArrayList<Float>();
  static ArrayList<Float> alpathy = new ArrayList<Float>();
  /**
   * Each aircraft's current path, indexed like every other per-aircraft list.
   */
  public static ArrayList<Path> alotherplanepath = new ArrayList<Path>();
  /**
   * Measures the matching path; draw reads positions and tangents from it, and a null entry stops
   * the frame's aircraft loop.
   */
  public static ArrayList<PathMeasure> alotherplanepathmeasure = new ArrayList<PathMeasure>();
  /**
   * Aircraft kind, 0 to 5: kinds 0-1 use the red landing zone, 2-3 the blue one and 4-5 the yellow
   * pads, with 4 and 5 drawn from two helicopter frame sets. The list's size is the aircraft
   * count, and spawning stops at 10.
   */
  public static ArrayList<Integer> alotherplanecolor = new ArrayList<Integer>();
  /**
   * Distance each aircraft has flown along its path; it restarts at 0 whenever the path is
   * replaced.
   */
  public static ArrayList<Float> alotherplanedistance = new ArrayList<Float>();
  /**
   * Last drawn position of each aircraft; it serves picking, crash checks and the start point of
   * any new leg.
   */
  public static ArrayList<Float> alotherplanetouchx = new ArrayList<Float>();
  public static ArrayList<Float> alotherplanetouchy = new ArrayList<Float>();
  /**
   * Indices of picked aircraft; draw does not advance an aircraft's distance while its index is
   * listed, so it stays put until the new route is installed.
   */
  public static ArrayList<Integer> alplanechangepath = new ArrayList<Integer>();
  /**
   * Scale for the shrinking landing bitmap, started at GameCanvas.ratio and lowered each frame
   * once landing begins.
   */
  public static ArrayList<Float> alotherplaneratio = new ArrayList<Float>();
  /**
   * True while an aircraft follows a hand-drawn route; it chooses the highlighted bitmap and
   * allows the route preview and its trimming.
   */
  static ArrayList<Boolean> alotherplanepathvisible = new ArrayList<Boolean>();
  /**
   * Preview points along each route, spaced by the aircraft's per-frame step; draw removes the
   * front point once the aircraft reaches it.
   */
  static ArrayList<ArrayList<Float>> alotherplanedrawx = new ArrayList<ArrayList<Float>>();
  static ArrayList<ArrayList<Float>> alotherplanedrawy = new ArrayList<ArrayList<Float>>();
  /**
   * False while an aircraft near a screen edge still shows the entry signal; it turns true once it
   * is inside, and only then can it be picked or act as the first aircraft in a crash check.
   */
  static ArrayList<Boolean> alotherplanesignal = new ArrayList<Boolean>();
  /**
   * The two indices of the crashing pair, circled in red on the game-over frame.
   */
  public static ArrayList<Integer> algameoverplane = new ArrayList<Integer>();
  /**
   * Indices of aircraft that are too close, stored as pairs at positions 2k and 2k + 1; each index
   * appears at most once because a pair is only added when neither member is already listed.
   */
  public static ArrayList<Integer> alwarning = new ArrayList<Integer>();
  // Per plane: "false" = no landing route, "true" = route ends in its landing zone, "done" = landing
  public static ArrayList<String> alotherdestination = new ArrayList<String>();
  /**
   * Scaled copy of the signal bitmap, rebuilt each frame an aircraft shows its signal.
   */
  Bitmap bitimg;
  /**
   * Scratch buffers: pos1/tan1 for route sampling in ontouch, position/tangent for drawing in
   * draw.
   */
  float[] pos1 = new float[2];
  float[] tan1 = new float[2];
  Matrix matrix = new Matrix();
  float[] position = new float[2];
  float[] tangent = new float[2];

  /**
   * Renders one frame and advances the game by one step; the order is background, spawn timer,
   * landing marker, route preview, aircraft, clouds, crash check, HUD, pause overlay, then
   * game-over screen.
   */
  public void draw(Canvas g) {

    if (GameCanvas.playbg[MenuPage.currentMap] != null) {
      GameCanvas.Draw_Images(GameCanvas.playbg[MenuPage.currentMap], 0, 0, GameCanvas.width, GameCanvas.height, g);
    }

    // First running frame starts a spawn interval; a later frame ends it. The interval is 4500 -
    // (mainspeed - 1) * 2500 ms: 4500 ms at speed 1 and 2000 ms at speed 2.
    if (!isgenerate && (!isPause && !isGameOver)) {
      isgenerate = true;
      time1 = System.currentTimeMillis();
    } else if (isgenerate && (!isPause && !isGameOver) && System.currentTimeMillis() >= time1 + (4500 - (mainspeed - 1) * 2500) + alotherplanecolor.size() * 0) {
      isgenerate = false;
      // With 10 aircraft present the interval still ends and restarts, but nothing spawns.
      if (alotherplanecolor.size() < 10) {
        generatePlane();
      }
    }
    // A zero radius clears the shadow layer that the game-over rank line sets, so earlier frames'
    // shadow does not reach this frame's text.
    textpaint.setShadowLayer(GameCanvas.height * 0, 0, 0, Color.WHITE);
    // Each map shows only the landing marker for the picked aircraft's kind (the blink flags are
    // set on touch-down) and sets finaltouchx/finaltouchy to that zone's corner, so the landing
    // test in ACTION_MOVE depends on a frame drawn after the pick.
    if (MenuPage.currentMap == 0) {
      delay++;
      // The marker sprite advances every second frame and wraps from 9 back to 0, so one cycle
      // takes 20 frames.
      if (delay % 2 == 0) {
        marksprite++;
      }
      if (marksprite > 9) {
        marksprite = 0;
      }
      if (isredblink) {
        GameCanvas.spritedraw(GameCanvas.redmark, GameCanvas.width * 0.38f, GameCanvas.height * 0.31f, GameCanvas.width * 0.55f, GameCanvas.height * 0.39f, g, marksprite);
        finaltouchx = GameCanvas.width * 0.46f;
        finaltouchy = GameCanvas.height * 0.32f;
      } else if (isblueblink) {
        g.save();
        g.rotate(-40, GameCanvas.width * 0.62f, GameCanvas.height * 0.63f);
        GameCanvas.spritedraw(GameCanvas.bluemark, GameCanvas.width * 0.5f, GameCanvas.height * 0.57f, GameCanvas.width * 0.67f, GameCanvas.height * 0.65f, g, marksprite);
        g.restore();
        finaltouchx = GameCanvas.width * 0.58f;
        finaltouchy = GameCanvas.height * 0.61f;
      } else if (isyellowblink) {

        // The yellow pad pulses by growing its drawing box by radius pixels on each side: radius
        // falls one pixel per frame from 0 to -0.01 of the width, then rises back. With width 1000
        // it swings between 0 and -10, so the image grows by up to 20 pixels in each dimension.
        if (radius > -GameCanvas.width * 0.0001f) {
          isradius = true;
        } else if (radius <= -GameCanvas.width * 0.01f) {
          isradius = false;
        }
        if (!isradius) {
          radius++;
        } else {
          radius--;
        }
        GameCanvas.Draw_Images(GameCanvas.yellowmark, GameCanvas.width * 0.72f + radius, GameCanvas.height * 0.615f + radius, GameCanvas.width * 0.836f - radius, GameCanvas.height * 0.803f - radius, g);
        finaltouchx = GameCanvas.width * 0.76f;
        finaltouchy = GameCanvas.height * 0.67f;
      }
    } else if (MenuPage.currentMap == 1) {
      delay++;
      if (delay % 2 == 0) {
        marksprite++;
      }
      if (marksprite > 9) {
        marksprite = 0;
      }
      if (isredblink) {
        g.save();
        g.rotate(25, GameCanvas.width * 0.51f, GameCanvas.height * 0.25f);
        GameCanvas.spritedraw(GameCanvas.redmark, GameCanvas.width * 0.43f, GameCanvas.height * 0.245f, GameCanvas.width * 0.615f, GameCanvas.height * 0.325f, g, marksprite);
        g.restore();
        finaltouchx = GameCanvas.width * 0.52f;
        finaltouchy = GameCanvas.height * 0.29f;
      } else if (isblueblink) {
        finaltouchx = GameCanvas.width * 0.78f;
        finaltouchy = GameCanvas.height * 0.38f;
        g.save();
        g.rotate(125, GameCanvas.width * 0.785f, GameCanvas.height * 0.395f);
        GameCanvas.spritedraw(GameCanvas.bluemark, GameCanvas.width * 0.67f, GameCanvas.height * 0.35f, GameCanvas.width * 0.85f, GameCanvas.height * 0.44f, g, marksprite);
        g.restore();
      } else if (isyellowblink) {
        finaltouchx = GameCanvas.width * 0.46f;
        finaltouchy = GameCanvas.height * 0.44f;

        // Same one-pixel pulse as on map 0, between 0 and -0.01 of the width.
        if (radius > -GameCanvas.width * 0.0001f) {
          isradius = true;
        } else if (radius <= -GameCanvas.width * 0.01f) {
          isradius = false;
        }
        if (!isradius) {
          radius++;
        } else {
          radius--;
        }
        GameCanvas.Draw_Images(GameCanvas.yellowmark, GameCanvas.width * 0.448f + radius, GameCanvas.height * 0.403f + radius, GameCanvas.width * 0.56f - radius, GameCanvas.height * 0.583f - radius, g);
      }
    } else if (MenuPage.currentMap == 2) {

      delay++;
      if (delay % 2 == 0) {
        marksprite++;
      }
      if (marksprite > 9) {
        marksprite = 0;
      }
      if (isredblink) {
        finaltouchx = GameCanvas.width * 0.57f;
        finaltouchy = GameCanvas.height * 0.29f;

        g.save();
        g.rotate(90, GameCanvas.width * 0.584f, GameCanvas.height * 0.31f);
        GameCanvas.spritedraw(GameCanvas.redmark, GameCanvas.width * 0.52f, GameCanvas.height * 0.25f, GameCanvas.width * 0.63f, GameCanvas.height * 0.331f, g, marksprite);
        g.restore();
      } else if (isblueblink) {

        finaltouchx = GameCanvas.width * 0.71f;
        finaltouchy = GameCanvas.height * 0.24f;

        g.save();
        g.rotate(133, GameCanvas.width * 0.724f, GameCanvas.height * 0.26f);
        GameCanvas.spritedraw(GameCanvas.bluemark, GameCanvas.width * 0.66f, GameCanvas.height * 0.2f, GameCanvas.width * 0.77f, GameCanvas.height * 0.281f, g, marksprite);
        g.restore();
      } else if (isyellowblink) {

        finaltouchx = GameCanvas.width * 0.62f;
        finaltouchy = GameCanvas.height * 0.18f;

        if (radius > -GameCanvas.width * 0.0001f) {
          isradius = true;
        } else if (radius <= -GameCanvas.width * 0.01f) {
          isradius = false;
        }
        if (!isradius) {
          radius++;
        } else {
          radius--;
        }
        GameCanvas.Draw_Images(GameCanvas.yellowmark, GameCanvas.width * 0.613f + radius, GameCanvas.height * 0.182f + radius, GameCanvas.width * 0.681f - radius,
            GameCanvas.height * 0.294f - radius, g);
        // Map 2 has two helicopter pads; both pulse together, and the second one is tested by
        // fixed bounds in ACTION_MOVE rather than by finaltouchx/finaltouchy.
        GameCanvas.Draw_Images(GameCanvas.yellowmark, GameCanvas.width * 0.507f + radius, GameCanvas.height * 0.708f + radius, GameCanvas.width * 0.578f - radius, GameCanvas.height * 0.82f - radius, g);
      }
    } else if (MenuPage.currentMap == 3) {

      delay++;
      if (delay % 2 == 0) {
        marksprite++;
      }
      if (marksprite > 9) {
        marksprite = 0;
      }
      if (isredblink) {
        finaltouchx = GameCanvas.width * 0.23f;
        finaltouchy = GameCanvas.height * 0.35f;

        GameCanvas.spritedraw(GameCanvas.redmark, GameCanvas.width * 0.185f, GameCanvas.height * 0.33f, GameCanvas.width * 0.31f, GameCanvas.height * 0.4f, g, marksprite);

      } else if (isblueblink) {
        finaltouchx = GameCanvas.width * 0.72f;
        finaltouchy = GameCanvas.height * 0.53f;

        g.save();
        g.rotate(180, GameCanvas.width * 0.74f, GameCanvas.height * 0.557f);
        GameCanvas.spritedraw(GameCanvas.bluemark, GameCanvas.width * 0.68f, GameCanvas.height * 0.52f, GameCanvas.width * 0.79f, GameCanvas.height * 0.591f, g, marksprite);
        g.restore();
      } else if (isyellowblink) {
        finaltouchx = GameCanvas.width * 0.82f;
        finaltouchy = GameCanvas.height * 0.41f;

        // Map 3's pulse runs between -0.012 and -0.042 of the width, so the pad never shrinks back
        // to its base size; with width 1000 radius moves between about -12 and -42.
        if (radius > -GameCanvas.width * 0.012f) {
          isradius = true;
        } else if (radius <= -GameCanvas.width * 0.042f) {
          isradius = false;
        }
        if (!isradius) {
          radius++;
        } else {
          radius--;
        }

        GameCanvas.Draw_Images(GameCanvas.yellowmark, GameCanvas.width * 0.813f + radius, GameCanvas.height * 0.394f + radius, GameCanvas.width * 0.891f - radius, GameCanvas.height * 0.507f - radius, g);
      }
    }

    textpaint.setColor(Color.WHITE);
    textpaint.setStrokeWidth(2);

    // Route preview: only the picked aircraft's hand-drawn route is drawn, and only after the
    // first segment is sampled (istouch), as straight lines joining consecutive preview points
    // with round joins and caps.
    for (int z = 0; (z < alotherplanedrawx.size()); z++) {
      if (alotherplanepathvisible.get(z) && (z == pickedPlane && istouch)) {
        if (!isGameOver) {
          if (alotherplanedrawx.get(z) != null) {
            int len = alotherplanedrawx.get(z).size() - 1;
            textpaint.setStrokeWidth(GameCanvas.width * 0.005f);
            textpaint.setStyle(Paint.Style.STROKE);
            textpaint.setStrokeJoin(Paint.Join.ROUND);
            textpaint.setStrokeCap(Paint.Cap.ROUND);
            for (int zz = 0; (zz < len); zz++) {
              float x2 = 0, y2 = 0;
              if (alotherplanedrawx.get(z) != null && alotherplanedrawy.get(z) != null && alotherplanedrawx.get(z).size() > 0 && alotherplanedrawy.get(z).size() > 0 && zz + 1 < len && alotherplanedrawx.get(z).get(zz) != null
                  && alotherplanedrawx.get(z).size() > 1 && alotherplanedrawy.get(z).size() > 1 && alotherplanedrawx.get(z).get(zz + 1) != null) {
                float x1 = alotherplanedrawx.get(z).get(zz);
                float y1 = alotherplanedrawy.get(z).get(zz);
                if (alotherplanedrawx.get(z).get(zz + 1) != null && alotherplanedrawy.get(z).get(zz + 1) != null && zz + 1 < alotherplanedrawx.get(z).size()) {
                  x2 = alotherplanedrawx.get(z).get(zz + 1);
                  y2 = alotherplanedrawy.get(z).get(zz + 1);
                }
                g.drawLine(x1, y1, x2, y2, textpaint);
              }
            }
          }
        }
      }
    }

    int count = planecounter;
    if (alotherplanecolor.size() > 0) {
      // The loop stops at the first aircraft whose PathMeasure is null; count is incremented but
      // not read in this method.
      for (int zz = 0; zz < alotherplanecolor.size() && alotherplanepathmeasure.get(zz) != null; zz++) {

        length = alotherplanepathmeasure.get(zz).getLength();
        if (alotherplanecolor.get(zz) < 4) {
          // Half the bitmap size is the pivot for rotation and the offset that centres the bitmap
          // on the path point; helicopters use the current frame's size.
          offx = GameCanvas.planebitmap[alotherplanecolor.get(zz)].getWidth() * 0.5f;
          offy = GameCanvas.planebitmap[alotherplanecolor.get(zz)].getHeight() * 0.5f;
        } else {
          offx = GameCanvas.helicopter1bit[helisprite].getWidth() * 0.5f;
          offy = GameCanvas.helicopter1bit[helisprite].getHeight() * 0.5f;
        }

        matrix.reset();
        count++;
        // The distance is how far the plane has flown along the path. While it is below the path
        // length, the plane is drawn at that distance, turned to the path's tangent.
        if (alotherplanedistance.get(zz) < length) {
          alotherplanepathmeasure.get(zz).getPosTan(alotherplanedistance.get(zz), position, tangent);
          // Heading in degrees from the path tangent: tangent (0, 1) gives 90, so the bitmap
          // points down the screen. Rotation about the centre comes first, then the translation
          // moves the centre onto the point.
          float angle = (float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI);
          matrix.postRotate(angle, offx, offy);
          matrix.postTranslate(position[0] - offx, position[1] - offy);
          // Distance advances only when the aircraft is not frozen by a pick and the game is
          // neither over nor paused. Step per frame is bitmap width times 0.023 for kinds 0-1,
          // 0.017 for 2-3 and 0.011 for helicopters, times mainspeed: a 100 px wide kind-0 bitmap
          // moves 2.3 px, or 4.6 px at double speed.
          if (!alplanechangepath.contains(zz) && !isGameOver && !isPause && alotherplanecolor.size() > 0) {
            float spd = 0;
            if (alotherplanecolor.get(zz) == 0 || alotherplanecolor.get(zz) == 1) {
              spd = GameCanvas.planebitmap[alotherplanecolor.get(zz)].getWidth() * 0.023f * mainspeed;
            } else if (alotherplanecolor.get(zz) == 2 || alotherplanecolor.get(zz) == 3) {
              spd = GameCanvas.planebitmap[alotherplanecolor.get(zz)].getWidth() * 0.017f * mainspeed;
            } else if (alotherplanecolor.get(zz) == 4 || alotherplanecolor.get(zz) == 5) {
              spd = GameCanvas.helicopter1bit[helisprite].getWidth() * 0.011f * mainspeed;
            }

            alotherplanedistance.set(zz, alotherplanedistance.get(zz) + spd);
          } else if (isGameOver) {
            // On the game-over frame both crashed aircraft get a red disc under their bitmap.
            if (algameoverplane.contains(zz)) {
              textpaint.setColor(Color.RED);
              textpaint.setStyle(Paint.Style.FILL);
              g.drawCircle(position[0], position[1], GameCanvas.planebitmap[alotherplanecolor.get(zz)].getWidth() * 0.5f, textpaint);
            }
          }
          // Aircraft listed as too close get a yellow disc under their bitmap.
          if (!isGameOver && alwarning.contains(zz)) {
            textpaint.setColor(Color.YELLOW);
            textpaint.setStyle(Paint.Style.FILL);
            g.drawCircle(position[0], position[1], GameCanvas.planebitmap[alotherplanecolor.get(zz)].getWidth() * 0.5f, textpaint);
          }
          // Bitmap choice: a hand-drawn route ending in a zone shows the highlighted copy; a
          // landing aircraft shows a shrinking copy; otherwise the aircraft shows the pulsing
          // signal while near an edge, then its normal bitmap.
          if (alotherdestination.size() > 0) {
            if (alotherdestination.get(zz).equals("true") && alotherplanepathvisible.get(zz)) {
              if (alotherplanecolor.get(zz) < 4) {
                g.drawBitmap(GameCanvas.planebitmapcopy[alotherplanecolor.get(zz)], matrix, textpaint);
              } else {
                g.drawBitmap(GameCanvas.helicoptercopy[helisprite], matrix, textpaint);
              }
            } else if (alotherdestination.get(zz).equals("done") && !alotherplanepathvisible.get(zz)) {
              if (alotherplanecolor.get(zz) < 4) {
                Bitmap bitm = GameCanvas.planebitmapcopy[alotherplanecolor.get(zz)];
                float ratio = alotherplaneratio.get(zz);
                // The landing scale drops 0.005 per frame until it is no longer above 0.25; from
                // 1.0 that takes about 150 frames, and a new scaled bitmap is built every frame.
                if (ratio > 0.25f) {
                  ratio -= 0.005f;
                }
                alotherplaneratio.set(zz, ratio);
                bitm = Bitmap.createScaledBitmap(bitm, (int) (bitm.getWidth() * ratio), (int) (bitm.getHeight() * ratio), true);
                g.drawBitmap(bitm, matrix, textpaint);
              } else {
                Bitmap bitm = GameCanvas.helicoptercopy[helisprite];
                float ratio = alotherplaneratio.get(zz);
                if (ratio > 0.25f) {
                  ratio -= 0.005f;
                }
                alotherplaneratio.set(zz, ratio);
                bitm = Bitmap.createScaledBitmap(bitm, (int) (bitm.getWidth() * ratio), (int) (bitm.getHeight() * ratio), true);
                g.drawBitmap(bitm, matrix, textpaint);
              }
            } else if (alotherplanecolor.get(zz) < 4) {
              // Each aircraft that shows its signal this frame steps the shared signalRatio once,
              // reversing below 0.45 and above 0.88, so with several such aircraft the pulse runs
              // faster.
              if (!alotherplanesignal.get(zz)) {
                if (!isSignal) {
                  signalRatio -= 0.006f;
                } else if (isSignal) {
                  signalRatio += 0.006f;
                }
                if (signalRatio < 0.45f) {
                  isSignal = true;
                } else if (signalRatio > 0.88f) {
                  isSignal = false;
                }
                bitimg = GameCanvas.signal;
                bitimg = Bitmap.createScaledBitmap(bitimg, (int) (bitimg.getWidth() * signalRatio), (int) (bitimg.getHeight() * signalRatio), true);

                // The signal shows while the aircraft is within 7% of the height from the top or
                // bottom or 3.5% of the width from the left or right. Once it is further in, the
                // flag flips and nothing is drawn for it this frame; the normal bitmap follows
                // from the next frame.
                if (position[1] < GameCanvas.height * 0.07f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] < GameCanvas.width * 0.035f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] > GameCanvas.width * 0.965f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[1] > GameCanvas.height * 0.93f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else {
                  alotherplanesignal.set(zz, true);
                }

              } else {
                g.drawBitmap(GameCanvas.planebitmap[alotherplanecolor.get(zz)], matrix, textpaint);

              }
            } else if (alotherplanecolor.get(zz) == 4) {
              if (!alotherplanesignal.get(zz)) {
                if (!isSignal) {
                  signalRatio -= 0.006f;
                } else if (isSignal) {
                  signalRatio += 0.006f;
                }
                if (signalRatio < 0.45f) {
                  isSignal = true;
                } else if (signalRatio > 0.88f) {
                  isSignal = false;
                }

                bitimg = GameCanvas.signal;
                bitimg = Bitmap.createScaledBitmap(bitimg, (int) (bitimg.getWidth() * signalRatio), (int) (bitimg.getHeight() * signalRatio), true);

                if (position[1] < GameCanvas.height * 0.07f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] < GameCanvas.width * 0.035f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] > GameCanvas.width * 0.965f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[1] > GameCanvas.height * 0.93f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else {
                  alotherplanesignal.set(zz, true);
                }
              } else {
                g.drawBitmap(GameCanvas.helicopter1bit[helisprite], matrix, textpaint);
              }

            } else if (alotherplanecolor.get(zz) == 5) {
              if (!alotherplanesignal.get(zz)) {
                if (!isSignal) {
                  signalRatio -= 0.006f;
                } else if (isSignal) {
                  signalRatio += 0.006f;
                }
                if (signalRatio < 0.45f) {
                  isSignal = true;
                } else if (signalRatio > 0.88f) {
                  isSignal = false;
                }

                bitimg = GameCanvas.signal;
                bitimg = Bitmap.createScaledBitmap(bitimg, (int) (bitimg.getWidth() * signalRatio), (int) (bitimg.getHeight() * signalRatio), true);

                if (position[1] < GameCanvas.height * 0.07f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] < GameCanvas.width * 0.035f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[0] > GameCanvas.width * 0.965f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else if (position[1] > GameCanvas.height * 0.93f) {
                  g.drawBitmap(bitimg, matrix, textpaint);
                } else {
                  alotherplanesignal.set(zz, true);
                }
              } else {
                g.drawBitmap(GameCanvas.helicopter2bit[helisprite], matrix, textpaint);
              }
            }

          }
          // Paint reset for later text; this size is not used by the drawing below in this method.
          textpaint.setStrokeWidth(0);
          textpaint.setTypeface(GameCanvas.font);
          textpaint.setTextSize(20f);
          textpaint.setColor(Color.WHITE);
          textpaint.setUnderlineText(false);

          // Records where the aircraft was drawn, which touch picking, crashCheck and the next leg
          // all start from.
          if (alotherplanetouchx.size() > 0 && alotherplanetouchy.size() > 0 && (alotherplanetouchx.get(zz) != null && alotherplanetouchy.get(zz) != null)) {
            alotherplanetouchx.set(zz, position[0]);
            alotherplanetouchy.set(zz, position[1]);
          }

          // Trims the preview as the aircraft flies: the front point goes when its x exactly
          // equals the aircraft's x, which holds when the preview was sampled from distance 0 with
          // the same step the aircraft moves by.
          if (alotherplanedrawx.size() > 0 && alotherplanedrawx.get(zz) != null && (alotherplanedrawx.get(zz).size() > 1) && alotherplanepathvisible.size() > 0 && !isPause) {
            if (alotherplanedrawx.get(zz).get(0) != null && alotherplanedrawy.get(zz).get(0) != null) {
              if (alotherplanedrawx.get(zz).get(0) == position[0] && alotherplanepathvisible.get(zz)) {
                alotherplanedrawx.get(zz).remove(0);
                alotherplanedrawy.get(zz).remove(0);
              }
            }
          }

        } else if ((alotherplanedistance.get(zz) >= length) && (alotherdestination.get(zz).equals("false") && pickedPlane != zz)) {
          updateplane(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz));
        } else if ((alotherplanedistance.get(zz) >= length) && (alotherdestination.get(zz).equals("true"))) {
          score++;
          if (MenuPage.currentMap == 0) {
            if (alotherplanecolor.get(zz) == 0 || alotherplanecolor.get(zz) == 1) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.73f, GameCanvas.height * 0.37f);
            } else if (alotherplanecolor.get(zz) == 2 || alotherplanecolor.get(zz) == 3) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.73f, GameCanvas.height * 0.48f);
            } else if (alotherplanecolor.get(zz) == 4 || alotherplanecolor.get(zz) == 5) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.778f, GameCanvas.height * 0.706f);
            }
          } else if (MenuPage.currentMap == 1) {
            if (alotherplanecolor.get(zz) == 0 || alotherplanecolor.get(zz) == 1) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.6f, GameCanvas.height * 0.38f);
            } else if (alotherplanecolor.get(zz) == 2 || alotherplanecolor.get(zz) == 3) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.75f, GameCanvas.height * 0.5f);
            } else if (alotherplanecolor.get(zz) == 4 || alotherplanecolor.get(zz) == 5) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.5f, GameCanvas.height * 0.49f);
            }
          } else if (MenuPage.currentMap == 2) {
            if (alotherplanecolor.get(zz) == 0 || alotherplanecolor.get(zz) == 1) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.59f, GameCanvas.height * 0.48f);
            } else if (alotherplanecolor.get(zz) == 2 || alotherplanecolor.get(zz) == 3) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.65f, GameCanvas.height * 0.4f);
            } else if (alotherplanecolor.get(zz) == 4 || alotherplanecolor.get(zz) == 5) {
              // On map 2 isSecondYellow, set when the route ended on the second pad, sends the
              // helicopter there and is then cleared for the next one.
              if (!isSecondYellow) {
                finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.64f, GameCanvas.height * 0.23f);
              } else if (isSecondYellow) {
                finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.54f, GameCanvas.height * 0.75f);
                isSecondYellow = false;
              }
            }
          } else if (MenuPage.currentMap == 3) {
            if (alotherplanecolor.get(zz) == 0 || alotherplanecolor.get(zz) == 1) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.36f, GameCanvas.height * 0.36f);
            } else if (alotherplanecolor.get(zz) == 2 || alotherplanecolor.get(zz) == 3) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.6f, GameCanvas.height * 0.55f);
            } else if (alotherplanecolor.get(zz) == 4 || alotherplanecolor.get(zz) == 5) {
              finalApproach(zz, alotherplanetouchx.get(zz), alotherplanetouchy.get(zz), GameCanvas.width * 0.84f, GameCanvas.height * 0.44f);
            }
          }
        } else if ((alotherplanedistance.get(zz) >= length) && (alotherdestination.get(zz).equals("done") && strplanehide.equals("blank") && !istouch)) {

          planecounter++;
          alotherplanepath.remove(zz);
          alotherplanepathmeasure.remove(zz);
          alotherplanecolor.remove(zz);
          alotherplanedistance.remove(zz);
          alotherplanetouchx.remove(zz);
          alotherplanetouchy.remove(zz);
          alotherplanedrawx.remove(zz);
          alotherplanedrawy.remove(zz);
          alotherplanepathvisible.remove(zz);
          alotherdestination.remove(zz);
          alotherplaneratio.remove(zz);
          alotherplanesignal.remove(zz);
          // Shortens the pick list by its oldest entry whenever it is not empty.
          if (alplanechangepath.size() > 0) {
            alplanechangepath.remove(0);
          }
          // The plane's warning pair goes, and higher indices in the index lists move down by one.
          if (alwarning.contains(zz)) {
            alwarning.remove(alwarning.get(alwarning.indexOf(zz) ^ 1));
            alwarning.remove(Integer.valueOf(zz));
          }
          // Index lists are renumbered to match the shortened lists: removing aircraft 2 turns
          // alwarning [1, 4] into [1, 3], and 2 itself is already gone.
          for (ArrayList<Integer> al : Arrays.asList(alwarning, algameoverplane)) {
            for (int k = 0; k < al.size(); k++) {
              if (al.get(k) > zz) {
                al.set(k, al.get(k) - 1);
              }
            }
          }
          // Steps back so the loop next visits the aircraft that moved down into this index.
          zz--;
        }
      }
    }
    // On map 0 the cloud layer moves one pixel per frame; past the right edge it restarts
    // cloudcounter screen widths to the left (1 to 4), so it stays out of view for a longer
    // stretch each time, e.g. (cloudcounter - 1) widths of frames.
    if (MenuPage.currentMap == 0) {
      if (cloudx <= GameCanvas.width) {
        cloudx = cloudx + 1;
      } else {
        cloudcounter++;
        if (cloudcounter >= 5) {
          cloudcounter = 1;
        }
        cloudx = -(GameCanvas.width * cloudcounter);
      }
      GameCanvas.Draw_Images(GameCanvas.cloud, cloudx, 0 * GameCanvas.height, cloudx + GameCanvas.width * 1.0f, GameCanvas.height, g);
    }
    // Helicopter frames and collision checks only run while the game is live, so a paused or
    // finished game freezes both.
    if (!isGameOver && !isPause) {
      helisprite++;
      if (helisprite > 9) {
        helisprite = 0;
      }
      crashCheck();
    }
    textpaint.setTypeface(GameCanvas.font);
    textpaint.setUnderlineText(false);
    textpaint.setColor(Color.RED);
    textpaint.setStyle(Paint.Style.FILL);
    textpaint.setTextSize(GameCanvas.width * 0.03f);
    textpaint.setUnderlineText(true);
    g.drawText("SCORE", GameCanvas.width * 0.011f, GameCanvas.height * 0.064f, textpaint);
    // Each value is centred under its label: label start plus half the label width minus half the
    // value width.
    g.drawText("" + score, GameCanvas.width * 0.011f + textpaint.measureText("SCORE") / 2 - textpaint.measureText("" + score) / 2, GameCanvas.height * 0.12f, textpaint);
    g.drawText("BEST", GameCanvas.width * 0.9f, GameCanvas.height * 0.064f, textpaint);
    g.drawText("" + MainActivity.bestar[MenuPage.currentMap], GameCanvas.width * 0.9f + textpaint.measureText("BEST") / 2 - textpaint.measureText("" + MainActivity.bestar[MenuPage.currentMap]) / 2, GameCanvas.height * 0.12f, textpaint);
    // The speed button is drawn larger at normal speed than at double speed.
    if (mainspeed == 1) {
      GameCanvas.Draw_Images(GameCanvas.faster, GameCanvas.width * 0.92f, GameCanvas.height * 0.89f, GameCanvas.width * 0.985f, GameCanvas.height * 0.89f + GameCanvas.width * 0.065f, g);
    } else {
      GameCanvas.Draw_Images(GameCanvas.faster, GameCanvas.width * 0.93f, GameCanvas.height * 0.91f, GameCanvas.width * 0.98f, GameCanvas.height * 0.91f + GameCanvas.width * 0.05f, g);
    }
    // While running, the pause icon shows and the fade counter stays at 0; while paused, a black
    // overlay (transparent color given an alpha) darkens by 4 alpha per frame up to 152, and the
    // menu text appears once alpha reaches 140, after 35 frames.
    if (!isPause) {
      pauseAlphaCounter = 0;
      GameCanvas.pauseimage.setBounds((int) (GameCanvas.width * 0.013f), (int) (GameCanvas.height * 0.9f), (int) (GameCanvas.width * 0.063f), (int) (GameCanvas.height * 0.99f));
      GameCanvas.pauseimage.draw(g);
    } else if (isPause && !isGameOver) {
      textpaint.setColor(Color.TRANSPARENT);
      textpaint.setStrokeWidth(0);
      textpaint.setUnderlineText(false);
      textpaint.setTypeface(GameCanvas.font);
      if (pauseAlphaCounter < 150) {
        pauseAlphaCounter += 4;
      }
      textpaint.setAlpha(pauseAlphaCounter);
      g.drawRect(0, 0, GameCanvas.width, GameCanvas.height, textpaint);
      textpaint.setColor(Color.WHITE);
      textpaint.setTextSize(GameCanvas.width * 0.08f);
      textpaint.setStyle(Paint.Style.FILL);

      if (pauseAlphaCounter >= 140) {
        g.drawText("Resume ", GameCanvas.width * 0.5f - textpaint.measureText("Resume ") / 2, GameCanvas.height * 0.37f, textpaint);
        g.drawText("Home ", GameCanvas.width * 0.5f - textpaint.measureText("Home ") / 2, GameCanvas.height * 0.63f, textpaint);
      }
      GameCanvas.Draw_Images(GameCanvas.pausebtn, 0.013f * GameCanvas.width, 0.9f * GameCanvas.height, 0.063f * GameCanvas.width, 0.99f * GameCanvas.height, g);

    }
    // Game-over screen: score, rank name and map best, then a next-rank line whose text size
    // pulses between 0.04 and 0.044 of the width with a white glow.
    if (isGameOver) {
      textpaint.setTypeface(GameCanvas.fontover);
      textpaint.setStrokeWidth(0);
      textpaint.setUnderlineText(false);
      GameCanvas.Draw_Images(GameCanvas.gameoverbg, 0, 0, GameCanvas.width, GameCanvas.height, g);
      textpaint.setColor(Color.WHITE);
      textpaint.setTextSize(GameCanvas.width * 0.04f);
      g.drawText("" + score, GameCanvas.width * 0.22f - textpaint.measureText("" + score) / 2, GameCanvas.height * 0.52f, textpaint);
      textpaint.setColor(Color.BLACK);
      textpaint.setTextSize(GameCanvas.width * 0.049f);
      g.drawText(strRank[rankcounter], GameCanvas.width * 0.52f - textpaint.measureText(strRank[rankcounter]) / 2, GameCanvas.height * 0.42f, textpaint);
      textpaint.setTextSize(GameCanvas.width * 0.04f);

      textpaint.setColor(Color.WHITE);
      g.drawText("" + MainActivity.bestar[MenuPage.currentMap], GameCanvas.width * 0.82f - textpaint.measureText("" + MainActivity.bestar[MenuPage.currentMap]) / 2, GameCanvas.height * 0.52f, textpaint);

      if (!isRankRadius) {
        rankradius += GameCanvas.width * 0.0005f;
      } else {
        rankradius -= GameCanvas.width * 0.0005f;
      }
      if (rankradius > GameCanvas.width * 0.044f) {
        isRankRadius = true;
      } else if (rankradius < GameCanvas.width * 0.04f) {
        isRankRadius = false;
      }
      textpaint.setTextSize(rankradius);
      textpaint.setColor(Color.WHITE);
      textpaint.setShadowLayer(GameCanvas.height * 0.005f, 0, 0, Color.WHITE);
      // Shows the score needed for the next rank and that rank's name, e.g. at rankcounter 2 it
      // reads "Score 105 to achieve next rank of Co-Pilot".
      g.drawText("Score " + rankvalue + " to achieve next rank of " + strRank[rankcounter + 1], GameCanvas.width * 0.5f - textpaint.measureText("Score " + rankvalue + " to achieve next rank of " + strRank[rankcounter + 1]) / 2, GameCanvas.height * 0.71f, textpaint);

    }

  }

  /**
   * Handles one touch event; a gesture is ACTION_DOWN (start a route and pick an aircraft),
   * ACTION_MOVE (extend and sample the route), then ACTION_UP (fall back to a random leg or run
   * buttons). The state each step leaves in static fields is read by the next step and by draw.
   */
  public void ontouch(MotionEvent event) {
    ex = event.getX();
    ey = event.getY();
    switch (event.getAction()) {

      // dx/dy keep the press point so ACTION_UP can require both press and release inside a
      // button.
      case MotionEvent.ACTION_DOWN:
        dx = event.getX();
        dy = event.getY();
        if (!isGameOver) {
          if (!isPause) {
            // A new route starts at the press point with a curve whose control and end point are
            // both the raw press point; all later segments use raw coordinates.
            pathobj.reset();
            alpathx.clear();
            alpathy.clear();
            targetAngle = distance = 0;
            pathobj.moveTo(ex, ey);
            touchDownRawX = event.getRawX();
            touchDownRawY = event.getRawY();
            pathobj.quadTo(touchDownRawX, touchDownRawY, (touchDownRawX + touchDownRawX) / 2,
                (touchDownRawY + touchDownRawY) / 2);
            // The landing markers are cleared here and turned on again below only if the press
            // picks an aircraft.
            isredblink = false;
            isblueblink = false;
            isyellowblink = false;
            isnotadd = false;
          }

          // Hit box for picking a plane: 2/3 of the plane bitmap's width and height on each side
          // of its last drawn position. Planes still showing the entry signal, and planes already
          // landing, cannot be picked. If boxes overlap, the last matching plane wins because
          // pickedPlane is overwritten.
          for (int i = 0; (i < alotherplanetouchx.size()); i++) {
            if (alotherplanetouchx.get(i) != null) {
              float px = alotherplanetouchx.get(i);
              float py = alotherplanetouchy.get(i);
              // An aircraft can be picked only while not paused, past its entry signal and not
              // landing.
              if (!isPause && alotherplanesignal.get(i) && !alotherdestination.get(i).equals("done") && event.getX() >= px - GameCanvas.planebitmap[alotherplanecolor.get(i)].getWidth() / 1.5f && event.getX() <= GameCanvas.planebitmap[alotherplanecolor.get(i)].getWidth() / 1.5f + px && event.getY() >= py -
                  GameCanvas.planebitmap[alotherplanecolor.get(i)].getHeight() / 1.5f && event.getY() <= GameCanvas.planebitmap[alotherplanecolor.get(i)].getHeight() / 1.5f + py) {
                strplanehide = "touch";
                // Saved before this pick may add to alplanechangepath, so the first route sample
                // can tell whether it did.
                sizechange = alplanechangepath.size();

                // Picking any aircraft cancels its earlier route: its zone marker blinks, its
                // destination goes back to "false", and its preview is cleared until the new route
                // is sampled.
                if (alotherplanecolor.get(i) == 0 || alotherplanecolor.get(i) == 1) {
                  isredblink = true;
                  isblueblink = false;
                  isyellowblink = false;
                  alotherplanepathvisible.set(i, false);
                  alotherdestination.set(i, "false");
                  alotherplanedrawx.get(i).clear();
                  alotherplanedrawy.get(i).clear();
                } else if (alotherplanecolor.get(i) == 2 || alotherplanecolor.get(i) == 3) {
                  isredblink = false;
                  isblueblink = true;
                  isyellowblink = false;
                  alotherplanepathvisible.set(i, false);
                  alotherdestination.set(i, "false");
                  alotherplanedrawx.get(i).clear();
                  alotherplanedrawy.get(i).clear();
                } else if (alotherplanecolor.get(i) == 4 || alotherplanecolor.get(i) == 5) {
                  isredblink = false;
                  isblueblink = false;
                  isyellowblink = true;
                  alotherplanepathvisible.set(i, false);
                  alotherdestination.set(i, "false");
                  alotherplanedrawx.get(i).clear();
                  alotherplanedrawy.get(i).clear();
                }
                // Listing the aircraft freezes it in draw until its new route is installed or the
                // release falls back to a random leg.
                if (!alplanechangepath.contains(i)) {
                  alplanechangepath.add(i);
                }
                pickedPlane = i;
              }
            }
          }
        }

        // Route sampling state is reset on every press, even when paused or after the game is
        // over.
        dis1 = len1 = 0;
        pathmeasureobj = null;
        pathcounter = 0;
        isObjectCreated = false;
        distance = 0;
        targetAngle = 0;
        alpathx.clear();
        alpathy.clear();
        rawX = rawY = 0;
        isnotadd = false;
        totaldistance = 0;
        break;
      case MotionEvent.ACTION_UP:
        istouch = false;
        isnotadd = false;
        // A press that picked an aircraft but never sampled a route, because it had fewer than
        // seven move events, gives it a new random leg from its current position and drops the
        // oldest pick entry.
        if (pathmeasureobj == null && pickedPlane >= 0 && !isGameOver && !isPause) {
          updateplane(pickedPlane, alotherplanetouchx.get(pickedPlane), alotherplanetouchy.get(pickedPlane));
          if (alplanechangepath.size() > 0) {
            alplanechangepath.remove(0);
          }
        }
        if (!isGameOver) {
          // The pause button is the bottom-left box (0 to 0.075 of the width, bottom tenth of the
          // height), and both press and release must fall in it; resuming also restarts the spawn
          // interval.
          if (event.getX() >= GameCanvas.width * 0 && event.getX() <= GameCanvas.width * 0.075f && event.getY() >= GameCanvas.height * 0.9f && event.getY() <= GameCanvas.height
              && dx >= GameCanvas.width * 0 && dx <= GameCanvas.width * 0.075f && dy >= GameCanvas.height * 0.9f && dy <= GameCanvas.height) {
            if (!isPause) {
              isPause = true;
            } else if (isPause) {
              isPause = false;
              isgenerate = false;
            }
          }

          // Pause menu taps count only once the overlay alpha is at least 120 and both press and
          // release lie in a band: 0.25-0.4 of the height for Resume, 0.5-0.65 for Home, whose
          // width is measured with "Main ".
          if (isPause) {
            textpaint.setTextSize(GameCanvas.width * 0.08f);
            if (pauseAlphaCounter >= 120 && event.getX() >= GameCanvas.width * 0.5f - textpaint.measureText("Resume ") / 2 && event.getX() <= GameCanvas.width * 0.5f + textpaint.measureText("Resume ") / 2
                && event.getY() > GameCanvas.height * 0.25f && event.getY() <= GameCanvas.height * 0.4f
                && dx >= GameCanvas.width * 0.5f - textpaint.measureText("Resume ") / 2 && dx <= GameCanvas.width * 0.5f + textpaint.measureText("Resume ") / 2
                && dy > GameCanvas.height * 0.25f && dy <= GameCanvas.height * 0.4f) {
              isPause = false;
            } else if (pauseAlphaCounter >= 120 && event.getX() >= GameCanvas.width * 0.5f - textpaint.measureText("Main ") / 2 && event.getX() <= GameCanvas.width * 0.5f + textpaint.measureText("Main ") / 2
                && event.getY() > GameCanvas.height * 0.5f && event.getY() <= GameCanvas.height * 0.65f
                && dx >= GameCanvas.width * 0.5f - textpaint.measureText("Main ") / 2 && dx <= GameCanvas.width * 0.5f + textpaint.measureText("Main ") / 2
                && dy > GameCanvas.height * 0.5f && dy <= GameCanvas.height * 0.65f) {
              // Home leaves play for the menu screen.
              isPause = false;
              GameCanvas.isGamePlay = false;
              GameCanvas.isMenu = true;
              MainActivity.refresh();
              GameCanvas.displayad();
            }
          }

          totaldistance = 0;
          dis1 = 0;
          isObjectCreated = false;

        } else if (isGameOver) {
          textpaint.setTextSize(GameCanvas.width * 0.08f);
          // The left game-over button goes back to the menu; the right one only calls
          // MainActivity.refresh and clears isGameOver, staying on the play screen.
          if (event.getX() >= GameCanvas.width * 0.19f && event.getX() <= GameCanvas.width * 0.27f
              && event.getY() >= GameCanvas.height * 0.74f && event.getY() <= GameCanvas.height * 0.88f
              && dx >= GameCanvas.width * 0.19f && dx <= GameCanvas.width * 0.27f
              && dy >= GameCanvas.height * 0.74f && dy <= GameCanvas.height * 0.88f) {
            MainActivity.refresh();
            isGameOver = false;
            GameCanvas.isGamePlay = false;
            GameCanvas.isMenu = true;
            GameCanvas.displayad();
          } else if (event.getX() >= GameCanvas.width * 0.7f && event.getX() <= GameCanvas.width * 0.78f
              && event.getY() >= GameCanvas.height * 0.74f && event.getY() <= GameCanvas.height * 0.88f
              && dx >= GameCanvas.width * 0.7f && dx <= GameCanvas.width * 0.78f
              && dy >= GameCanvas.height * 0.74f && dy <= GameCanvas.height * 0.88f) {
            MainActivity.refresh();
            isGameOver = false;
            GameCanvas.displayad();
          }
        }
        // Every release ends the pick, hides the markers and allows landed aircraft to be removed
        // again.
        isredblink = false;
        isblueblink = false;
        isyellowblink = false;
        pickedPlane = -1;
        strplanehide = "blank";
        // The speed button is the bottom-right box; only the release point is tested, and each tap
        // toggles mainspeed between 1 and 2.
        if (!isGameOver && !isPause && event.getX() >= GameCanvas.width * 0.92f && event.getX() <= GameCanvas.width && event.getY() >= GameCanvas.height * 0.9f && event.getY() <= GameCanvas.height) {
          if (mainspeed == 1) {
            mainspeed = 2;
          } else if (mainspeed == 2) {
            mainspeed = 1;
          }
        }
        totaldistance = 0;
        // Re-arms the warning sound so the next new close pair can play it.
        if (isWarningSound) {
          isWarningSound = false;
        }

        break;
      case MotionEvent.ACTION_MOVE:

        // Route drawing runs only while an aircraft is picked and the drag budget of 1.2 screen
        // widths is not used up.
        if (!isGameOver && pickedPlane >= 0 && totaldistance <= GameCanvas.width * 1.2f) {
          if (!isPause) {
            // Landing test on the route's last preview point: it must lie in the box that starts
            // at finaltouchx/finaltouchy, 0.04 of the width by 0.06 of the height for planes and
            // 0.065 by 0.1 for helicopters. With width 1000 and height 600 a plane's box is 40 by
            // 36 pixels.
            if (pickedPlane < alotherplanedrawx.size() && (alotherplanedrawx.get(pickedPlane).size() > 0) && (alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) != null)) {
              if (alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) != null) {
                if ((alotherplanecolor.get(pickedPlane) == 0 || alotherplanecolor.get(pickedPlane) == 1) && totaldistance <= GameCanvas.width * 1.2f && (alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) >= finaltouchx &&
                    alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) <= finaltouchx + GameCanvas.width * 0.04f)
                    && (alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) >= finaltouchy && alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) <= (finaltouchy + GameCanvas.height * 0.06f))) {
                  isnotadd = true;
                  alotherdestination.set(pickedPlane, "true");
                  SoundManager.playSound(4, 1);
                } else if ((alotherplanecolor.get(pickedPlane) == 2 || alotherplanecolor.get(pickedPlane) == 3) && totaldistance <= GameCanvas.width * 1.2f && (alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) >= finaltouchx &&
                    alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) <= finaltouchx + GameCanvas.width * 0.04f)
                    && (alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) >= finaltouchy && alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) <= (finaltouchy + GameCanvas.height * 0.06f))) {
                  isnotadd = true;
                  alotherdestination.set(pickedPlane, "true");
                  SoundManager.playSound(4, 1);
                } else if ((alotherplanecolor.get(pickedPlane) == 4 || alotherplanecolor.get(pickedPlane) == 5) && totaldistance <= GameCanvas.width * 1.2f && (alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) >= finaltouchx &&
                    alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) <= finaltouchx + GameCanvas.width * 0.065f)
                    && (alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) >= finaltouchy && alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) <= (finaltouchy + GameCanvas.height * 0.1f))) {
                  isnotadd = true;
                  alotherdestination.set(pickedPlane, "true");
                  SoundManager.playSound(4, 1);
                } else if (MenuPage.currentMap == 2 && (alotherplanecolor.get(pickedPlane) == 4 || alotherplanecolor.get(pickedPlane) == 5) && totaldistance <= GameCanvas.width * 1.2f &&
                    (alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) >= GameCanvas.width * 0.51f && alotherplanedrawx.get(pickedPlane).get(alotherplanedrawx.get(pickedPlane).size() - 1) <= GameCanvas.width * 0.56f) && (alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) >= GameCanvas.height * 0.72f && alotherplanedrawy.get(pickedPlane).get(alotherplanedrawy.get(pickedPlane).size() - 1) <= GameCanvas.height * 0.8f)) {
                  isnotadd = true;
                  alotherdestination.set(pickedPlane, "true");
                  isSecondYellow = true;
                  SoundManager.playSound(4, 1);
                }
              }
            }

            // Only every seventh move event adds a segment, which keeps the route smooth and the
            // sampling cost low.
            pathcounter++;
            rawX = event.getRawX();
            rawY = event.getRawY();
            if (pathcounter > 6 && totaldistance <= GameCanvas.width * 1.2f) {
              istouch = true;
              pathcounter = 0;
              // Only horizontal movement counts toward the budget: a move from x 100 to x 130 adds
              // 30, and vertical drags cost nothing.
              if ((rawX - touchDownRawX) > 0) {
                totaldistance += rawX - touchDownRawX;
              } else if ((touchDownRawX - rawX) > 0) {
                totaldistance += touchDownRawX - rawX;
              }
              // Each segment curves from the previous midpoint through the previous point to the
              // midpoint between the previous and current points, a standard smoothing of touch
              // input; after a landing hit no more segments are added.
              if (!isnotadd) {
                pathobj.quadTo(touchDownRawX, touchDownRawY, (touchDownRawX + rawX) / 2,
                    (touchDownRawY + rawY) / 2);
              }
              // First segment of this gesture: the route replaces the aircraft's path and measure,
              // and its preview is rebuilt from scratch.
              if (!isObjectCreated) {
                isObjectCreated = true;
                if (pickedPlane >= 0) {
                  alotherplanepath.get(pickedPlane).reset();
                  alotherplanepath.get(pickedPlane).moveTo(touchDownRawX, touchDownRawY);
                  alotherplanepathvisible.set(pickedPlane, true);
                  alotherplanepathmeasure.set(pickedPlane, null);
                  alotherplanedrawx.get(pickedPlane).clear();
                  alotherplanedrawy.get(pickedPlane).clear();
                }
                alotherplanepath.set(pickedPlane, pathobj);
                pathmeasureobj = new PathMeasure(pathobj, false);
                alotherplanepathmeasure.set(pickedPlane, pathmeasureobj);
                len1 = pathmeasureobj.getLength();
                matrixobj.reset();
                float incre = 0;
                // The sampling step equals the aircraft's per-frame flight step, so each preview
                // point is where the aircraft will be on one frame.
                if (alotherplanecolor.get(pickedPlane) == 0 || alotherplanecolor.get(pickedPlane) == 1) {
                  incre = GameCanvas.planebitmap[alotherplanecolor.get(pickedPlane)].getWidth() * 0.023f * mainspeed;
                } else if (alotherplanecolor.get(pickedPlane) == 2 || alotherplanecolor.get(pickedPlane) == 3) {
                  incre = GameCanvas.planebitmap[alotherplanecolor.get(pickedPlane)].getWidth() * 0.017f * mainspeed;
                } else if (alotherplanecolor.get(pickedPlane) == 4 || alotherplanecolor.get(pickedPlane) == 5) {
                  incre = GameCanvas.helicopter1bit[helisprite].getWidth() * 0.011f * mainspeed;
                }
                // Samples from dis1 up to the route's length: a 50 px route with step 2.3 gives
                // points at 0, 2.3, ... 48.3, which is 22 points.
                while (dis1 < len1) {
                  pathmeasureobj.getPosTan(dis1, pos1, tan1);
                  dis1 = dis1 + incre;
                  alpathx.add(pos1[0]);
                  alpathy.add(pos1[1]);
                  alotherplanedrawx.get(pickedPlane).add(pos1[0]);
                  alotherplanedrawy.get(pickedPlane).add(pos1[1]);
                }
                targetAngle = distance = 0;
                // Only true when this gesture's ACTION_DOWN added the plane to alplanechangepath;
                // sizechange holds the size from before that add. Removing the entry unfreezes the
                // plane, and zero distance starts it at the beginning of the new route.
                if (alplanechangepath.size() > sizechange) {
                  int index = alplanechangepath.get(alplanechangepath.size() - 1);
                  alotherplanepath.set(index, pathobj);
                  alotherplanepathmeasure.set(index, pathmeasureobj);
                  alplanechangepath.remove(alplanechangepath.size() - 1);
                  alotherplanedistance.set(index, 0f);
                }
              } else {
                pathmeasureobj.setPath(pathobj, false);
                alotherplanepathmeasure.get(pickedPlane).setPath(pathobj, false);
                float len = pathmeasureobj.getLength();
                float incre = 0;
                if (alotherplanecolor.get(pickedPlane) == 0 || alotherplanecolor.get(pickedPlane) == 1) {
                  incre = GameCanvas.planebitmap[alotherplanecolor.get(pickedPlane)].getWidth() * 0.023f * mainspeed;
                } else if (alotherplanecolor.get(pickedPlane) == 2 || alotherplanecolor.get(pickedPlane) == 3) {
                  incre = GameCanvas.planebitmap[alotherplanecolor.get(pickedPlane)].getWidth() * 0.017f * mainspeed;
                } else if (alotherplanecolor.get(pickedPlane) == 4 || alotherplanecolor.get(pickedPlane) == 5) {
                  incre = GameCanvas.helicopter1bit[helisprite].getWidth() * 0.011f * mainspeed;
                }
                while (dis1 < len) {
                  pathmeasureobj.getPosTan(dis1, pos1, tan1);
                  dis1 = dis1 + incre;
                  alpathx.add(pos1[0]);
                  alpathy.add(pos1[1]);
                  alotherplanedrawx.get(pickedPlane).add(pos1[0]);
                  alotherplanedrawy.get(pickedPlane).add(pos1[1]);
                }
              }
              // The current raw point becomes the previous point for the next segment.
              touchDownRawX = rawX;
              touchDownRawY = rawY;
              rawX = 0;
              rawY = 0;
            }
          }
          // After a landing hit the budget is pushed past its limit, so later moves in this
          // gesture change nothing.
          if (isnotadd) {
            totaldistance = GameCanvas.width * 1.3f;
            isnotadd = false;
          }
        }

        break;
    }
  }

  /**
   * Spawns one aircraft on a straight entry leg taken from the spawn tables, appending one entry
   * to each per-aircraft list so all lists keep the same length.
   */
  public void generatePlane() {
    int rnd = random.nextInt(startx.length);
    // A repeated index is swapped for one of the last three table entries, so the same entry can
    // still come up again when the previous pick was among them.
    if (rnd != rndgenerate) {
      rndgenerate = rnd;
    } else if (rnd == rndgenerate) {
      rndgenerate = startx.length - 1 - random.nextInt(3);
    }
    float x1 = startx[rndgenerate];
    float x2 = finalx[rndgenerate];
    float y1 = starty[rndgenerate];
    float y2 = finaly[rndgenerate];
    float vx = x2 - x1;
    float vy = y2 - y1;
    ArrayList<Float> alx = new ArrayList<Float>();
    ArrayList<Float> aly = new ArrayList<Float>();
    Path path = new Path();
    path.moveTo(x1, y1);
    float distance = (float) Math.sqrt(Math.pow(vx, 2) + Math.pow(vy, 2));
    // The leg is built from one-pixel steps along the unit direction: from (10, 180) to (500, 570)
    // on a 1000 by 600 screen the distance is about 626.3, giving 627 points that end within a
    // pixel of the target.
    for (float c = 0; c < distance; c += 1f) {
      x1 = (x1 + (vx / distance));
      y1 = (y1 + (vy / distance));
      path.lineTo(x1, y1);
      alx.add(x1);
      aly.add(y1);
    }
    PathMeasure pathmeasure = new PathMeasure(path, false);
    // The kind is drawn after the path, from 0 to 5; the aircraft starts with its signal shown, no
    // hand-drawn route, no landing and a recorded position of (0, 0) until its first frame.
    alotherplanecolor.add(random.nextInt(6));
    alotherplanepath.add(path);
    alotherplanepathmeasure.add(pathmeasure);
    alotherplanedistance.add(0f);
    alotherplaneratio.add(GameCanvas.ratio);
    alotherplanepathvisible.add(false);
    alotherplanedrawx.add(alx);
    alotherplanedrawy.add(aly);
    alotherplanetouchx.add(0f);
    alotherplanetouchy.add(0f);
    alotherdestination.add("false");
    alotherplanesignal.add(false);
    SoundManager.playSound(5, 1);
  }

  /**
   * Gives plane zz a new Path, and reuses its PathMeasure, for a new straight leg from (x1, y1) to a
   * random point from updatex/updatey, restarting at distance 0. If the plane already sits on that
   * point, the distance is 0, no points are added and the path has zero length, so the next frame
   * picks again.
   */
  public void updateplane(int zz, float x1, float y1) {
    // Same repeat-avoidance pick as generatePlane, over the update table.
    int rnd = random.nextInt(updatex.length);
    if (rnd != rndupdate) {
      rndupdate = rnd;
    } else if (rnd == rndupdate) {
      rndupdate = updatex.length - 1 - random.nextInt(3);
    }
    float x2 = updatex[rndupdate];
    float y2 = updatey[rndupdate];

    float vx = x2 - x1;
    float vy = y2 - y1;
    alotherplanepath.set(zz, new Path());
    alotherplanepath.get(zz).moveTo(x1, y1);
    float distance = (float) Math.sqrt(Math.pow(vx, 2) + Math.pow(vy, 2));
    alotherplanedrawx.get(zz).clear();
    alotherplanedrawy.get(zz).clear();
    for (float c = 0; c < distance; c += 1f) {
      x1 = (x1 + (vx / distance));
      y1 = (y1 + (vy / distance));

      alotherplanepath.get(zz).lineTo(x1, y1);
      alotherplanedrawx.get(zz).add(x1);
      alotherplanedrawy.get(zz).add(y1);
    }

    // The existing PathMeasure is reused, so the list keeps the same object while its path
    // changes.
    alotherplanepathmeasure.get(zz).setPath(alotherplanepath.get(zz), false);
    alotherplanedistance.set(zz, 0f);
    // A random leg is not hand-drawn, so the route preview is not drawn and the normal bitmap
    // shows.
    alotherplanepathvisible.set(zz, false);
  }

  /**
   * Compares every ordered pair of aircraft once per frame; a pair where neither is landing and
   * the first has passed its entry signal can crash, raise a warning or clear one.
   */
  public void crashCheck() {
    if (!isGameOver) {
      for (int i = 0; (i < alotherplanetouchx.size()); i++) {
        for (int j = 0; (j < alotherplanetouchy.size()); j++) {
          float x1 = alotherplanetouchx.get(i);
          float y1 = alotherplanetouchy.get(i);
          if (j != i && (!alotherdestination.get(j).equals("done") && !alotherdestination.get(i).equals("done")) && alotherplanesignal.get(i) && !isGameOver) {

            float x2 = alotherplanetouchx.get(j);
            float y2 = alotherplanetouchy.get(j);
            // Crash when the second aircraft's position lies within half its bitmap's width and
            // height of the first's, using integer halves: an 80 by 60 bitmap gives a 40 by 30
            // pixel reach on each side.
            if (x2 >= (x1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth() / 2) && x2 <= (GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth() / 2 + x1) &&
                y2 >= (y1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight() / 2) && y2 <= (GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight() / 2 + y1)) {
              // A crash ends the game once: it updates the overall and per-map best scores and
              // raises mapOpen to the next map when a score of 100, 200 or 300 is reached on map
              // 0, 1 or 2 and that map was not already open.
              isGameOver = true;
              if (score > best) {
                best = score;
              }
              if (score > MainActivity.bestar[MenuPage.currentMap]) {
                MainActivity.bestar[MenuPage.currentMap] = score;
              }
              if (MenuPage.currentMap == 0 && score >= 100 && MainActivity.mapOpen <= MenuPage.currentMap) {
                MainActivity.mapOpen = 1;
              } else if (MenuPage.currentMap == 1 && score >= 200 && MainActivity.mapOpen <= MenuPage.currentMap) {
                MainActivity.mapOpen = 2;
              } else if (MenuPage.currentMap == 2 && score >= 300 && MainActivity.mapOpen <= MenuPage.currentMap) {
                MainActivity.mapOpen = 3;
              }
              // The crashed pair is stored for the red discs on the game-over frame, then the rank
              // text is chosen.
              algameoverplane.add(i);
              algameoverplane.add(j);
              SoundManager.playSound(3, 1);
              GameCanvas.displayad();
              getRank();
            }
            // Within a full bitmap width and height the pair is flagged as too close, but only
            // when neither aircraft is already flagged with any partner; the sound plays once
            // until the next release.
            if (x2 >= (x1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth()) && x2 <= (GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth() + x1) &&
                y2 >= (y1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight())
                && y2 <= (GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight() + y1)) {
              if (!alwarning.contains(i) && !alwarning.contains(j)) {
                alwarning.add(i);
                alwarning.add(j);
                if (!isWarningSound) {
                  SoundManager.playSound(2, 1);
                  isWarningSound = true;
                }
              }
            } else if (x2 < (x1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth()) && x2 < (GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth() + x1) &&
                y2 > (y1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight())
                && y2 > (GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight() / 2 + y1)) {
              // When the other plane is clearly left of or below this one, and the two are a
              // flagged pair, that pair is cleared. Pairs sit side by side, at 2k and 2k + 1.
              if (alwarning.contains(i) && alwarning.get(alwarning.indexOf(i) ^ 1) == j) {
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(i));
                }
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(j));
                }
              }
            } else if (x2 < (x1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth()) && x2 < (GameCanvas.planebitmap[alotherplanecolor.get(j)].getWidth() + x1)) {
              if (alwarning.contains(i) && alwarning.get(alwarning.indexOf(i) ^ 1) == j) {
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(i));
                }
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(j));
                }
              }
            } else if (y2 > (y1 - GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight()) && y2 > (GameCanvas.planebitmap[alotherplanecolor.get(j)].getHeight() / 2 + y1)) {
              if (alwarning.contains(i) && alwarning.get(alwarning.indexOf(i) ^ 1) == j) {
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(i));
                }
                if (alwarning.size() > 0) {
                  alwarning.remove(Integer.valueOf(j));
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Gives aircraft img a straight final leg from its current point to the landing point, sampled
   * one pixel at a time, restarts it at distance 0 and marks it "done", so it can no longer be
   * picked or crash and draw shrinks it until it is removed at the end.
   */
  public void finalApproach(int img, float x1, float y1, float x2, float y2) {
    pathfinal.reset();
    pathfinal.moveTo(x1, y1);
    float vx = x2 - x1;
    float vy = y2 - y1;
    float dis = (float) Math.sqrt(vx * vx + vy * vy);
    alotherplanedrawx.get(img).clear();
    alotherplanedrawy.get(img).clear();
    for (float i = 0; i < dis; i += 1f) {
      x1 += vx / dis;
      y1 += vy / dis;
      pathfinal.lineTo(x1, y1);
      alotherplanedrawx.get(img).add(x1);
      alotherplanedrawy.get(img).add(y1);
    }
    PathMeasure pathmeasure = new PathMeasure(pathfinal, false);
    alotherplanepath.set(img, pathfinal);
    alotherplanepathmeasure.set(img, pathmeasure);
    alotherplanedistance.set(img, 0f);
    alotherplanepathvisible.set(img, false);
    alotherdestination.set(img, "done");

  }

  /**
   * Maps the score to a rank index and the score needed for the next rank: a score of 70 gives
   * rankcounter 2 and rankvalue 105, and 175 or more gives rankcounter 5 and rankvalue 500.
   */
  public void getRank() {
    if (score < 35) {//Amateur
      rankcounter = 0;
      rankvalue = 35;
    } else if (score >= 35 && score < 61) {//Trainee
      rankcounter = 1;
      rankvalue = 61;
    } else if (score >= 61 && score < 105) {//Wannable Pilot
      rankcounter = 2;
      rankvalue = 105;
    } else if (score >= 105 && score < 144) {//Co-Pilot
      rankcounter = 3;
      rankvalue = 144;
    } else if (score >= 144 && score < 175) {//Pilot
      rankcounter = 4;
      rankvalue = 175;
    } else {//Captain
      rankcounter = 5;
      rankvalue = 500;
    }

  }
}
