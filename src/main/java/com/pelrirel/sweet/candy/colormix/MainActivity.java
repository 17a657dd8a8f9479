package com.pelrirel.sweet.candy.colormix;

import android.content.Intent;
import android.os.Bundle;

import c.o.s.p.cc;

/**
 * Subclass of the game's main activity that forwards each lifecycle event to the shared cc
 * core, so the ad layer sees the same start, pause, resume, stop and destroy sequence as the game.
 */
public class MainActivity extends com.zalvetro.gamecandy.MainActivity {
	cc lifecycleHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        lifecycleHelper = new cc();
        lifecycleHelper.start(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
        cc.core.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
        cc.core.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
        cc.core.onResume();
	}

	@Override
	protected void onStop() {
		// Teardown events reach the ad core before the superclass runs, mirroring setup order
		// where the superclass goes first.
		cc.core.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		cc.core.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are offered to the ad core first, then still passed to the superclass.
        cc.core.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
