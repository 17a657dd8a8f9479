package com.zalvetro.sound;

public class R {
	public int getRr(int id){
		return 0;
	}
}
