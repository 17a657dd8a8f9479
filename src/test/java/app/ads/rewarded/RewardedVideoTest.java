/*
 * Tests rewarded video from the game's side: readiness, launching AdActivity, and a reward
 * recorded as "rr n" in ShadowCc.calls when enough of the video was watched. watchAndClose builds
 * the launched AdActivity, fakes the playback position and completion on its VideoView, and closes
 * it. The last test calls the UnityRewarded listener directly, with no ad activity involved.
 */
package app.ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.ads.R;
import app.ads.channels.AdActivity;
import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;
import c.o.s.p.cc;

import com.pelrirel.sweet.candy.colormix.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Rewarded video through cc.vv() and cc.sv(n), reward back through cc.rr(n).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class RewardedVideoTest {

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /** Plays the started ad's video to the given position of 1000, then closes AdActivity. */
    private void watchAndClose(MainActivity game, int position) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        AdActivity ad = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ad.getRequestedOrientation());
        VideoView video = (VideoView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GameHost.BASE + "/page/clip", shadowOf(video).getVideoURIString());

        shadowOf(video).setDuration(1000);
        // With a duration of 1000, the position is the share watched; for example, 900 is 90
        // percent.
        video.seekTo(position);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ad.findViewById(R.id.over_ad_close).performClick();
        assertTrue(ad.isFinishing());
        // Destroyed here because the tests keep no controller for tearDown.
        controller.pause().stop().destroy();
    }

    @Test
    public void aVideoWatchedPast80PercentRewardsTheGame() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc", GameHost.ad("clip", true, false))).start();
        // vv reads true once a video ad has loaded.
        assertTrue(cc.vv());

        cc.sv(7);
        // 900 of 1000 is expected to reward id 7, while 500 in the next test is not.
        watchAndClose(game, 900);
        assertTrue(ShadowCc.calls.contains("rr 7"));
    }

    @Test
    public void halfWatchedGivesNoReward() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc", GameHost.ad("clip", true, false))).start();

        cc.sv(7);
        watchAndClose(game, 500);
        assertFalse(ShadowCc.calls.contains("rr 7"));
    }

    @Test
    public void noVideoIsReadyWithoutAVideoAd() throws Exception {
        host.serve(GameHost.config("pc", GameHost.ad("one", false, false))).start();

        // An image-only ad leaves no video ready.
        assertFalse(cc.vv());
    }

    @Test
    public void unityRewardsOnlyWhenTheCompletionsSecondFlagIsFalse() throws Exception {
        MainActivity game = host.serve(GameHost.config("pc")).start();
        UnityRewarded unity = new UnityRewarded();
        unity.load(game, "unit", new cc());
        // Cleared so that only the completion calls below are recorded.
        ShadowCc.calls.clear();

        unity.unityAdsListener.onVideoCompleted("key", true);
        assertEquals(Collections.emptyList(), ShadowCc.calls);
        unity.unityAdsListener.onVideoCompleted("key", false);
        // A false second flag records a reward with id 0, while a true one records nothing.
        assertEquals(Collections.singletonList("rr 0"), ShadowCc.calls);
    }
}
