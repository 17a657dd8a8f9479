/*
 * Resolves sound resource ids by loading a resource table class by name through reflection, once,
 * then passing each lookup to it.
 */
package com.zalvetro.sound;

public class RR {

	private static R resources = null;

	public static int getR(int id){
		if(resources == null){
			// 通过反射加载游戏提供的资源表
			try{
				Class<?> c = Class.forName("com.zalvetro.gamecandy.SoundResourceLookup");
				resources = (R) c.newInstance();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return resources.getRr(id);
	}

	public int getRr(int id){
		return getR(id);
	}
}
