/*
 * Translates the game's numeric sound codes into Android resource ids from the app's generated R
 * class by overriding getRr from the sound package's R base class. Code 0 gives the launcher icon,
 * 4 and 5 the two music tracks, and 6 to 28 and 30 to 60 the sound effects; any other code yields
 * 0.
 */
package com.zalvetro.gamecandy;

import com.zalvetro.sound.R;

/**
 * 音乐资源对应包 
 */
public class SoundResourceLookup extends R{

	/**
	 * Every case names a field of com.zalvetro.chtg.apk.R, so renaming or removing one of those
	 * resources breaks compilation of this switch.
	 */
	@Override
	public int getRr(int num){
		// Stays 0 for any code with no case, including 1 to 3, 29, and anything below 0 or above
		// 60.
		int rs = 0;
		switch (num) {
		// Code 0 returns a drawable rather than a raw sound resource.
		case 0: rs = com.zalvetro.chtg.apk.R.drawable.ic_launcher;break;
		// Music codes are offset by four: code 4 is music_0 and code 5 is music_1.
		case 4: rs = com.zalvetro.chtg.apk.R.raw.music_0; break;
		case 5: rs = com.zalvetro.chtg.apk.R.raw.music_1; break;

        // Sound codes sit six above the file index: code 6 is sound_0 and code 28 is sound_22.
        case 6: rs = com.zalvetro.chtg.apk.R.raw.sound_0; break;
		case 7: rs = com.zalvetro.chtg.apk.R.raw.sound_1; break;
		case 8: rs = com.zalvetro.chtg.apk.R.raw.sound_2; break;
		case 9: rs = com.zalvetro.chtg.apk.R.raw.sound_3; break;
		case 10: rs = com.zalvetro.chtg.apk.R.raw.sound_4; break;
		case 11: rs = com.zalvetro.chtg.apk.R.raw.sound_5; break;
		case 12: rs = com.zalvetro.chtg.apk.R.raw.sound_6; break;
		case 13: rs = com.zalvetro.chtg.apk.R.raw.sound_7; break;
		case 14: rs = com.zalvetro.chtg.apk.R.raw.sound_8; break;
		case 15: rs = com.zalvetro.chtg.apk.R.raw.sound_9; break;
		case 16: rs = com.zalvetro.chtg.apk.R.raw.sound_10; break;
		case 17: rs = com.zalvetro.chtg.apk.R.raw.sound_11; break;
		case 18: rs = com.zalvetro.chtg.apk.R.raw.sound_12; break;
		case 19: rs = com.zalvetro.chtg.apk.R.raw.sound_13; break;
		case 20: rs = com.zalvetro.chtg.apk.R.raw.sound_14; break;
		case 21: rs = com.zalvetro.chtg.apk.R.raw.sound_15; break;
		case 22: rs = com.zalvetro.chtg.apk.R.raw.sound_16; break;
		case 23: rs = com.zalvetro.chtg.apk.R.raw.sound_17; break;
		case 24: rs = com.zalvetro.chtg.apk.R.raw.sound_18; break;
		case 25: rs = com.zalvetro.chtg.apk.R.raw.sound_19; break;
		case 26: rs = com.zalvetro.chtg.apk.R.raw.sound_20; break;
		case 27: rs = com.zalvetro.chtg.apk.R.raw.sound_21; break;
		case 28: rs = com.zalvetro.chtg.apk.R.raw.sound_22; break;
		// Code 29 has no case, so sound_23 is never returned; the offset stays six, so code 30 is
		// sound_24 and code 60 is sound_54.
		case 30: rs = com.zalvetro.chtg.apk.R.raw.sound_24; break;
		case 31: rs = com.zalvetro.chtg.apk.R.raw.sound_25; break;
		case 32: rs = com.zalvetro.chtg.apk.R.raw.sound_26; break;
		case 33: rs = com.zalvetro.chtg.apk.R.raw.sound_27; break;
		case 34: rs = com.zalvetro.chtg.apk.R.raw.sound_28; break;
		case 35: rs = com.zalvetro.chtg.apk.R.raw.sound_29; break;
		case 36: rs = com.zalvetro.chtg.apk.R.raw.sound_30; break;
		case 37: rs = com.zalvetro.chtg.apk.R.raw.sound_31; break;
		case 38: rs = com.zalvetro.chtg.apk.R.raw.sound_32; break;
		case 39: rs = com.zalvetro.chtg.apk.R.raw.sound_33; break;
		case 40: rs = com.zalvetro.chtg.apk.R.raw.sound_34; break;
		case 41: rs = com.zalvetro.chtg.apk.R.raw.sound_35; break;
		case 42: rs = com.zalvetro.chtg.apk.R.raw.sound_36; break;
		case 43: rs = com.zalvetro.chtg.apk.R.raw.sound_37; break;
		case 44: rs = com.zalvetro.chtg.apk.R.raw.sound_38; break;
		case 45: rs = com.zalvetro.chtg.apk.R.raw.sound_39; break;
		case 46: rs = com.zalvetro.chtg.apk.R.raw.sound_40; break;
		case 47: rs = com.zalvetro.chtg.apk.R.raw.sound_41; break;
		case 48: rs = com.zalvetro.chtg.apk.R.raw.sound_42; break;
		case 49: rs = com.zalvetro.chtg.apk.R.raw.sound_43; break;
		case 50: rs = com.zalvetro.chtg.apk.R.raw.sound_44; break;
		case 51: rs = com.zalvetro.chtg.apk.R.raw.sound_45; break;
		case 52: rs = com.zalvetro.chtg.apk.R.raw.sound_46; break;
		case 53: rs = com.zalvetro.chtg.apk.R.raw.sound_47; break;
		case 54: rs = com.zalvetro.chtg.apk.R.raw.sound_48; break;
		case 55: rs = com.zalvetro.chtg.apk.R.raw.sound_49; break;
		case 56: rs = com.zalvetro.chtg.apk.R.raw.sound_50; break;
		case 57: rs = com.zalvetro.chtg.apk.R.raw.sound_51; break;
		case 58: rs = com.zalvetro.chtg.apk.R.raw.sound_52; break;
		case 59: rs = com.zalvetro.chtg.apk.R.raw.sound_53; break;
		case 60: rs = com.zalvetro.chtg.apk.R.raw.sound_54; break;
		
		default:
			break;
		}
		return rs;
	}
}
