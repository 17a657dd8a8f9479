/*
 * Drives fullscreen ads from the game activity and checks what AdActivity shows for image and web
 * ads, plus the pending flag that AdConfigs keeps for fullscreen ads. Robolectric does not launch
 * started activities itself, so showInterstitial takes the recorded intent and builds AdActivity
 * from it. tearDown destroys that activity before stopping the host. The exit dialog is tested by
 * clicking each button and idling the main looper before checking whether the game is finishing.
 */
package app.ads.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.ads.R;
import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;
import c.o.s.p.cc;

import com.pelrirel.sweet.candy.colormix.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Interstitials through cc.sf(), and the exit flow through cc.q().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class FullscreenAdTest {

    private final GameHost host = new GameHost();
    /**
     * Kept so that tearDown can destroy the ad activity; it stays null in tests that launch none.
     */
    private ActivityController<AdActivity> adController;

    @After
    public void tearDown() {
        if (adController != null) adController.pause().stop().destroy();
        host.stop();
    }

    private AdActivity showInterstitial(MainActivity game) {
        cc.sf();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Fails early unless the next started activity is AdActivity.
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        adController = Robolectric.buildActivity(AdActivity.class, intent).setup();
        return adController.get();
    }

    @Test
    public void interstitialShowsTheImageAdAndCloseFinishesIt() throws Exception {
        // ad("one", false, false) is an image ad, being neither video nor web.
        MainActivity game = host.serve(GameHost.config("pc", GameHost.ad("one", false, false))).start();

        AdActivity ad = showInterstitial(game);
        assertEquals("one", ((TextView) ad.findViewById(R.id.over_ad_app_name)).getText().toString());
        assertNotNull(ad.findViewById(R.id.over_ad_main).getBackground());
        // Once the ad is shown the fullscreen request is no longer pending.
        assertFalse(AdConfigs.forVideo(false).isShowPending());

        ad.findViewById(R.id.over_ad_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aWebAdOpensItsUrlInTheWebView() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc", GameHost.ad("site", false, true))).start();

        AdActivity ad = showInterstitial(game);
        // For a web ad the first child of the content view is a WebView loading the ad's url, BASE
        // plus "/page/site".
        WebView web = (WebView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GameHost.BASE + "/page/site", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withNoBuiltInAdNothingIsLaunchedAndTheRequestStaysPending() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();

        cc.sf();
        // With no ads in the config nothing is started, and the request is left marked as pending.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(AdConfigs.forVideo(false).isShowPending());
    }

    @Test
    public void exitShowsTheDialogAndExitFinishesTheGame() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();

        cc.q();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Candy Game", shadowOf(dialog).getTitle().toString());
        // The negative button must leave the game running; the looper is idled first so that any
        // posted finish would have run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        cc.q();
        // The second call shows a new dialog, and its positive button finishes the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
