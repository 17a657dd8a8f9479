/*
 * Launches MainActivity through the host with config "pc" and checks the result of the full
 * create-and-resume lifecycle. The content view must hold a Cocos2dxGLSurfaceView, the window must
 * keep the screen on, the three ad fields on cc.core must be set, and configHits must read 1. A
 * back key press must then finish the activity.
 */
package com.pelrirel.sweet.candy.colormix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.net.fetch.GameHost;
import c.o.s.p.cc;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher activity as Android creates it, through its whole lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test fails, so the host is stopped whatever the
        // outcome.
        host.stop();
    }

    @Test
    public void launcherStartsTheGameAndTheAdCore() throws Exception {
        MainActivity activity = host.serve(GameHost.config("pc")).start();
        System.out.println("launcher activity created and resumed: " + activity.getComponentName().getClassName());

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Masks the window flags so that only the keep-screen-on bit is tested.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(cc.core.fullscreenAds);
        assertNotNull(cc.core.videoAds);
        assertNotNull(cc.core.promoAds);
        assertEquals(1, host.configHits.get());

        // Calls onKeyDown directly rather than dispatching the key through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
