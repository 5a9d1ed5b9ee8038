package com.ci.airtrafficcontrol;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Loads the game's sounds into one SoundPool and plays them by index: 2 warning, 3 crash,
 * 4 route reaches its landing mark, 5 new plane.
 */
public class SoundManager {

	static Context context;
	static SoundPool soundPool;
	static SparseIntArray soundPoolMap;

	@SuppressWarnings("deprecation")
	public static void initSounds(Context ctx) {
		context = ctx;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new SparseIntArray();
	}

	public static void loadSounds() {
		soundPoolMap.put(2, soundPool.load(context, R.raw.warning, 1));
		soundPoolMap.put(3, soundPool.load(context, R.raw.crash, 1));
		soundPoolMap.put(4, soundPool.load(context, R.raw.landing, 1));
		soundPoolMap.put(5, soundPool.load(context, R.raw.newplane, 1));
	}

	// speed is the playback rate, 1 for normal.
	public static void playSound(int index, float speed) {
		soundPool.play(soundPoolMap.get(index), 1f, 1f, 1, 0, speed);
	}
}
