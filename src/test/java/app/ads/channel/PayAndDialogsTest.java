/*
 * Runs the launcher activity under Robolectric against a fresh GameHost in each test, with
 * ShadowCc recording calls as strings in ShadowCc.calls. The tests cover pay-channel setup with
 * and without a channelType, activity results passed on to the channel, the about dialog, share
 * and rate intents, the network check, and how AdUtils.openStore maps each kind of target to a
 * started intent. tearDown stops the host after each test so that the next one can bind the same
 * port again.
 */
package app.ads.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import app.ads.AdUtils;
import app.ads.R;
import app.ads.config.AdConfig2;
import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;
import c.o.s.p.cc;
import c.o.s.pb.pc;

import com.pelrirel.sweet.candy.colormix.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The pay channel (pay, query, activity results), about, share, rate and the network check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class PayAndDialogsTest {

    /**
     * Web store page prefix, which openStore uses whenever the store app is not installed.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void payAndQueryAnswerUnpaidAndActivityResultsReachTheChannel() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();
        // Starting with channel class "pc" leaves exactly one recorded call, "pr -1 1".
        assertEquals(Collections.singletonList("pr -1 1"), ShadowCc.calls);

        cc.p(3);
        cc.q(3);
        // The list is cumulative, so the test expects each of the two calls to append "pr 3 0"
        // after the start entry.
        assertEquals(Arrays.asList("pr -1 1", "pr 3 0", "pr 3 0"), ShadowCc.calls);

        Intent request = new Intent("pay");
        game.startActivityForResult(request, 42);
        // Robolectric delivers the result through the game activity, and the assertion checks that
        // request code 42 reached the pc channel instance.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(42, ((pc) cc.core.promoAds.channel).lastRequestCode);
    }

    @Test
    public void aConfigWithoutAPayChannelTellsTheGameItIsDown() throws Exception {
        // config(null) leaves out the channelType key, so the parser keeps channelType null.
        MainActivity game = host.serve(GameHost.config(null)).start();
        assertNull(AdConfig2.config.channelType);
        // Cleared so that only the manager started below is recorded.
        ShadowCc.calls.clear();

        new ChannelManager().start(game, new cc());
        // Without a channel class the recorded call ends in 0, where the "pc" case above ends in
        // 1.
        assertEquals(Collections.singletonList("pr -1 0"), ShadowCc.calls);
    }

    @Test
    public void aboutShowsIconLabelAndTextAndCloses() throws Exception {
        host.serve(GameHost.config("pc")).start();

        cc.ab();
        // Idling the main looper runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Candy Game", ((TextView) dialog.findViewById(R.id.over_ad_about_app_name)).getText().toString());
        // The config text "<b>About</b> the game" shows as rendered markup, so the displayed
        // string has lost its tags.
        assertEquals("About the game", ((TextView) dialog.findViewById(R.id.over_ad_about_text)).getText().toString());
        // The icon comes from the launcher icon that GameHost.start registers with the package
        // manager.
        assertNotNull(dialog.findViewById(R.id.over_ad_about_icon).getBackground());

        dialog.findViewById(R.id.over_ad_about_close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareRateAndNetwork() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();

        cc.sh();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the config's "share" value, "Play it: ", followed by the game's share
        // URL.
        assertEquals("Play it: " + AdUtils.getShareUrl(game), share.getStringExtra(Intent.EXTRA_TEXT));

        cc.rt();
        // Rating opens the web store page for the game's own package, because no store app is
        // installed at this point.
        assertEquals(STORE_PAGE + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());

        assertTrue(cc.nv());
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected so that the check below reads false.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(cc.nv());
    }

    @Test
    public void openStoreBranches() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();

        AdUtils.openStore(game, STORE_PAGE + "com.a");
        // A web store link is passed through unchanged.
        assertEquals(STORE_PAGE + "com.a", shadowOf(game).getNextStartedActivity().getDataString());
        AdUtils.openStore(game, "market://details?id=com.b");
        // Without the store app, a market link for com.b becomes the web store page for com.b.
        assertEquals(STORE_PAGE + "com.b", shadowOf(game).getNextStartedActivity().getDataString());
        AdUtils.openStore(game, "http://example.com/c");
        // Any other http URL is opened as given.
        assertEquals("http://example.com/c", shadowOf(game).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(game.getPackageManager()).installPackage(store);
        // Once the store package is installed, a market link stays a market link and is pinned to
        // that package.
        AdUtils.openStore(game, "market://details?id=com.b");
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.b", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        AdUtils.openStore(game, "com.d");
        // A bare package name becomes a market link.
        assertEquals("market://details?id=com.d", shadowOf(game).getNextStartedActivity().getDataString());
    }
}
