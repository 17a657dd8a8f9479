/*
 * Plays the game's audio: a SoundPool holds short effects keyed by small integers, and a single
 * looping MediaPlayer holds the background music track. All state is static and shared. loadMAData
 * fills the pool and must run before aupStart can find any sample. Each play records its stream id
 * in a 20-slot ring so aupStopAll can stop them. disMAData stops everything and drops the pool, so
 * a later loadMAData builds it again. Every audio resource id comes from RR.getR.
 */
package com.zalvetro.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zalvetro.gamecandy.MainActivity;

public class MuAuPlayer{
	/** 全局管理器播放引用 */
	public static MuAuPlayer muaup = new MuAuPlayer();
	public final String LOGKEY = "MuAuPlayer";
	/** 音量 */
	private static float volume;

	/**
	 * Index into musicID of the track last requested, or -1 before any request; mupStart turns -1
	 * into 0, so the first track is the default.
	 */
	public static int lastId = -1;
	/**
	 * Created lazily by loadMAData or loadSound, and nulled by disMAData.
	 */
	static SoundPool soundPool;
	/**
	 * Maps a game sound key to the sample id that SoundPool.load returned; set and cleared
	 * together with soundPool.
	 */
	static SparseIntArray soundIdMap;
	/** Stream ids from play(), the last 20 as the pool plays at most 20 at once. */
	static int[] streamIds = new int[20];
	/**
	 * Next slot of streamIds to write; it wraps at 20, so the 21st play overwrites the first slot.
	 */
	static int streamCount = 0;
	static MediaPlayer musicPlayer;
	/** 音乐音效开关 */
	public static boolean IS_SoundMU = true;

	/**
	 * True only after every sample in loadMAData has been queued; disMAData sets it back to false.
	 */
	public static boolean IS_LOAD = false;
	/** 背景音乐 */
	public static int[] musicID = {
		RR.getR(4),RR.getR(5)
	};

	public MuAuPlayer(){
		muaup = this;
		volume = 1;
	}

	public native void r(int mKey,int mValue);

	/**
	 * Does nothing while sound is off or once a pool exists, so repeat calls never reload. If
	 * loadSound created the pool first, this method loads nothing. An exception partway leaves the
	 * samples loaded so far in the map and IS_LOAD false.
	 */
	public static void loadMAData(){
		try{
			if(IS_SoundMU){
				if(soundPool == null){
					// At most 20 streams play at once; this matches the size of streamIds.
					soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,10);
					soundIdMap = new SparseIntArray();
					
					if(soundIdMap != null && soundPool != null){
						// Key n uses resource RR.getR(n + 6); for example, key 0 maps to
						// RR.getR(6). SoundPool.load returns at once and decodes in the
						// background, so a sample may not be ready on its first play.
						soundIdMap.put(0,soundPool.load(MainActivity.activity,RR.getR(6),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(1,soundPool.load(MainActivity.activity,RR.getR(7),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(2,soundPool.load(MainActivity.activity,RR.getR(8),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(3,soundPool.load(MainActivity.activity,RR.getR(9),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(4,soundPool.load(MainActivity.activity,RR.getR(10),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(5,soundPool.load(MainActivity.activity,RR.getR(11),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(6,soundPool.load(MainActivity.activity,RR.getR(12),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(7,soundPool.load(MainActivity.activity,RR.getR(13),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(8,soundPool.load(MainActivity.activity,RR.getR(14),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(9,soundPool.load(MainActivity.activity,RR.getR(15),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(10,soundPool.load(MainActivity.activity,RR.getR(16),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(11,soundPool.load(MainActivity.activity,RR.getR(17),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(12,soundPool.load(MainActivity.activity,RR.getR(18),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(13,soundPool.load(MainActivity.activity,RR.getR(19),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(14,soundPool.load(MainActivity.activity,RR.getR(20),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(15,soundPool.load(MainActivity.activity,RR.getR(21),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(16,soundPool.load(MainActivity.activity,RR.getR(22),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(17,soundPool.load(MainActivity.activity,RR.getR(23),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(18,soundPool.load(MainActivity.activity,RR.getR(24),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(19,soundPool.load(MainActivity.activity,RR.getR(25),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(20,soundPool.load(MainActivity.activity,RR.getR(26),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(21,soundPool.load(MainActivity.activity,RR.getR(27),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(22,soundPool.load(MainActivity.activity,RR.getR(28),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						// No sample is loaded for key 23, so aupStart(23) plays nothing. From
						// here, key n still uses RR.getR(n + 6), here RR.getR(30).
						soundIdMap.put(24,soundPool.load(MainActivity.activity,RR.getR(30),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(25,soundPool.load(MainActivity.activity,RR.getR(31),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(26,soundPool.load(MainActivity.activity,RR.getR(32),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(27,soundPool.load(MainActivity.activity,RR.getR(33),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(28,soundPool.load(MainActivity.activity,RR.getR(34),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(29,soundPool.load(MainActivity.activity,RR.getR(35),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(30,soundPool.load(MainActivity.activity,RR.getR(36),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(31,soundPool.load(MainActivity.activity,RR.getR(37),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(32,soundPool.load(MainActivity.activity,RR.getR(38),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(33,soundPool.load(MainActivity.activity,RR.getR(39),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(34,soundPool.load(MainActivity.activity,RR.getR(40),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(35,soundPool.load(MainActivity.activity,RR.getR(41),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(36,soundPool.load(MainActivity.activity,RR.getR(42),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(37,soundPool.load(MainActivity.activity,RR.getR(43),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(38,soundPool.load(MainActivity.activity,RR.getR(44),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(39,soundPool.load(MainActivity.activity,RR.getR(45),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(40,soundPool.load(MainActivity.activity,RR.getR(46),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(41,soundPool.load(MainActivity.activity,RR.getR(47),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(42,soundPool.load(MainActivity.activity,RR.getR(48),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(43,soundPool.load(MainActivity.activity,RR.getR(49),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(44,soundPool.load(MainActivity.activity,RR.getR(50),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(45,soundPool.load(MainActivity.activity,RR.getR(51),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(46,soundPool.load(MainActivity.activity,RR.getR(52),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(47,soundPool.load(MainActivity.activity,RR.getR(53),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(48,soundPool.load(MainActivity.activity,RR.getR(54),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(49,soundPool.load(MainActivity.activity,RR.getR(55),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(50,soundPool.load(MainActivity.activity,RR.getR(56),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(51,soundPool.load(MainActivity.activity,RR.getR(57),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(52,soundPool.load(MainActivity.activity,RR.getR(58),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(53,soundPool.load(MainActivity.activity,RR.getR(59),1));
					}else{
						return;
					}

					if(soundIdMap != null && soundPool != null){
						soundIdMap.put(54,soundPool.load(MainActivity.activity,RR.getR(60),1));
					}else{
						return;
					}
					// Reached only when all 54 loads returned without the early return or an
					// exception.
					IS_LOAD = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Restarts only when the track changes or no player exists; asking again for the current track
	 * leaves it playing. musicID has two entries, so muId must be 0, 1 or -1. Any other index
	 * throws inside the try, after lastId is already updated.
	 */
	public static void mupStart(int muId){
		if(IS_SoundMU){
			if(muId == -1){
				muId = 0;
			}
			if(lastId != muId || musicPlayer == null){
				try{
					lastId = muId;
					if(musicPlayer != null){
						musicPlayer.release();
					}
					// Cleared before create, so if create or start throws, musicPlayer stays null
					// and the next call with the same id tries again.
					musicPlayer = null;
					// MediaPlayer.create returns a prepared player, so start can follow at once;
					// if it returns null, setLooping throws and the catch prints it.
					musicPlayer = MediaPlayer.create(MainActivity.activity,musicID[muId]);
					musicPlayer.setLooping(true);
					musicPlayer.start();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Enabling resumes lastId, or track 0 if no track was ever requested; disabling stops only the
	 * music, not effects already playing.
	 */
	public static void makeSound(boolean isSound){
		IS_SoundMU = isSound;
		if(IS_SoundMU){
			mupStart(lastId);
		}else{
			mupStop();
		}
	}

	/**
	 * Stops and releases the player only while it is playing, and only then sets it to null.
	 */
	public static void mupStop(){
		try{
			if(musicPlayer != null && musicPlayer.isPlaying()){
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	static public void disSound(int mIndex){
	}

	/**
	 * aupStopAll runs before the pool is released because it needs soundPool to stop the streams.
	 */
	public static void disMAData(){
		mupStop();
		aupStopAll();
		// Releasing the pool frees its loaded samples.
		if(soundPool != null){
			soundPool.release();
		}
		soundPool = null;
		// Set to null whether or not mupStop released it; after this, mupStart sees no player and
		// creates one.
		musicPlayer = null;
		if(soundIdMap != null){
			soundIdMap.clear();
		}
		soundIdMap = null;
		IS_LOAD = false;
	}

	/**
	 * Creates an empty pool and map if none exist; no sample is loaded here.
	 */
	public static void loadSound(int mIndex){
		if(soundPool == null){
			soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,10);
			soundIdMap = new SparseIntArray();
		}
	}

	public static void loadMAData1(){
	}
	
	/**
	 * SparseIntArray.get returns 0 for a missing key, and load never returns 0 as a sample id, so
	 * an unknown key or an unloaded map plays nothing. The method does not check IS_SoundMU;
	 * effects depend only on whether the pool exists.
	 */
	public static void aupStart(int auid){
		try{
			if(soundPool != null){
				int sampleId = soundIdMap.get(auid);
				if(sampleId != 0){
					// Plays once at the stored volume on both channels, priority 1, no loop,
					// normal rate. play returns 0 on failure, and aupStopAll skips that 0.
					streamIds[streamCount] = soundPool.play(sampleId,volume,volume,1,0,1);
					// For example, with streamCount 19 the id goes to slot 19 and streamCount
					// becomes 0.
					streamCount = (streamCount + 1) % streamIds.length;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stops only the streams still recorded in the ring. A stream whose slot has been overwritten
	 * after 20 newer plays is no longer tracked here.
	 */
	public static void aupStopAll(){
		if(soundIdMap != null){
			try{
				// stop() takes the stream ids that play() returned, not the sample ids.
				for(int i = 0;i < streamIds.length;i++){
					int streamId = streamIds[i];
					if(streamId != 0 && soundPool != null){
						soundPool.stop(streamId);
					}
					// Each slot is zeroed even when the pool is null, so an old id is never passed
					// to a later pool. streamCount is left as it is.
					streamIds[i] = 0;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
