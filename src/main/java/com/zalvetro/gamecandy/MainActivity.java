/*
 * Hosts the Cocos2d-x game: the native library loads with the class, and onCreate publishes this
 * instance in a static field and builds the IAPHandler. Music follows the lifecycle: data loads on
 * start, playback resumes and stops with resume and pause, and data is freed on destroy.
 */
package com.zalvetro.gamecandy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalvetro.sound.MuAuPlayer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
	
	static {
	
		// Runs once when the class loads, so the native methods are bound before any can be
		// called.
		System.loadLibrary("gameCandy");
	
	}
	
	public static MainActivity activity;//主类静态化，供不同场合使用
	public int buyIndex;//当前选择商品类型的索引
	/** Handler for the game's UI messages, posted to by the game side through activity. */
	public IAPHandler iapHandler;
	
	public native void p(int num);
	public native void makeSound(boolean isSound);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {//系统初始化
	
		super.onCreate(savedInstanceState);
		
		activity = this;
		iapHandler = new IAPHandler(this);
	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//程序运行的时候，屏幕常亮
		
	}

	
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {//在此类中采用自定义的View 
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, 16-bit depth and
		// 8-bit stencil.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean backValue; 
		
		// The back key goes straight to exitGame, which finishes the activity, and never reaches
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			exitGame();
			backValue = false;
		} else {
			
			backValue = super.onKeyDown(keyCode, event);
		}
		
		return backValue; 
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	
	
	@Override
	protected void onStart() {
	
		super.onStart();
	
		// Runs on every onStart, not only the first, and off the main thread so loading does not
		// block it.
		new Thread(new Runnable() {
			
			public void run() {
				
				MuAuPlayer.loadMAData();
				
			}
		}).start();
		
	}
	
	/**
	 * Leaves the game: the activity finishes.
	 */
	public void exitGame() {
		
		finish();
	}
	
	public static void moreGame() {
		
	}
	
	
	
	@Override
	protected void onResume() {
	
		super.onResume();
		
		// Resumes the track recorded in lastId only when the sound flag is set; onPause stops
		// playback regardless.
		if(MuAuPlayer.IS_SoundMU) {
			
			MuAuPlayer.mupStart(MuAuPlayer.lastId);
			
		}
		
		
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		MuAuPlayer.mupStop();
		
	
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		MuAuPlayer.disMAData();
	
	}
	
	
	

	public String getBillIndex(int buyIndex) {
		
		if(buyIndex < 9) {
			
			// Index 0 gives "TOOL1" and index 9 gives "TOOL10", since both branches add one.
			return "TOOL" + (buyIndex + 1);
			
		} else {
			
			return "TOOL" + (buyIndex + 1);
		}
	}
	
	
	
	
	
	//传入输入的文字
	public static native void inputTheName(byte[] nameBytes);
	//取消输入方法
	public static native void cancelTheInput();
	
	
	
	
	
}
