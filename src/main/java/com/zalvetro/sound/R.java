package com.zalvetro.sound;

public class R {
	public int getRr(int id){
		int resourceId = 0;
		return resourceId;
	}
}
