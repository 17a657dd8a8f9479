/*
 * Holds named integer sound codes plus two mutable state values, DIS and LOAD. The AU_ constants
 * are not one-to-one: AU_0 to AU_9 are all 0, AU_21 to AU_29 are all 20, and the rest equal their
 * own number.
 */
package com.zalvetro.sound;

/**
 * 音乐名称包 
 */
public class MUAU {
	
	
	/**
	 * Not final, so these can be reassigned at run time and are read from the field on each use.
	 */
	public static int DIS = 0;
	public static int LOAD = 1;

	
	/**
	 * As compile-time constants these are inlined into calling classes, so changing a value needs
	 * those callers recompiled too.
	 */
	public static final int AU_0 = 0;
	public static final int AU_1 = 0;

	public static final int AU_2 = 0;
	public static final int AU_3 = 0;
	public static final int AU_4 = 0;
	public static final int AU_5 = 0;
	public static final int AU_6 = 0;

	public static final int AU_7 = 0;
	public static final int AU_8 = 0;
	public static final int AU_9 = 0;
	public static final int AU_10 = 10;
	public static final int AU_11 = 11;
	public static final int AU_12 = 12;
	public static final int AU_13 = 13;
	public static final int AU_14 = 14;
	public static final int AU_15 = 15;
	public static final int AU_16 = 16;
	public static final int AU_17 = 17;
	
	public static final int AU_18 = 18;
	public static final int AU_19 = 19;
	public static final int AU_20 = 20;
	
	/**
	 * Example: AU_25 gives 20, the same as AU_20, so code using either name cannot tell them
	 * apart.
	 */
	public static final int AU_21 = 20;
	public static final int AU_22 = 20;
	public static final int AU_23 = 20;
	public static final int AU_24 = 20;
	public static final int AU_25 = 20;
	public static final int AU_26 = 20;
	public static final int AU_27 = 20;
	public static final int AU_28 = 20;
	public static final int AU_29 = 20;
	public static final int AU_30 = 30;
	public static final int AU_31 = 31;
	public static final int AU_32 = 32;
	public static final int AU_33 = 33;
	public static final int AU_34 = 34;
	public static final int AU_35 = 35;
	public static final int AU_36 = 36;
	public static final int AU_37 = 37;
	public static final int AU_38 = 38;
	public static final int AU_39 = 39;
	public static final int AU_40 = 40;
	
	public static final int AU_41 = 41;
	public static final int AU_42 = 42;
	public static final int AU_43 = 43;
	public static final int AU_44 = 44;
	public static final int AU_45 = 45;
	public static final int AU_46 = 46;
	public static final int AU_47 = 47;
	public static final int AU_48 = 48;
	public static final int AU_49 = 49;
	public static final int AU_50 = 50;
	
}
