/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not part of these sources): an
 * Activity that shows the view that onCreateView() returns. No renderer, no native calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
