package com.zalvetro.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;

import com.zalvetro.chtg.apk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Music and effects, driven by the game activity's lifecycle and by the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class SoundTest {

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        MuAuPlayer.IS_SoundMU = true;
        host.stop();
    }

    /** Records the streams that are stopped. */
    @Implements(SoundPool.class)
    public static class StopRecordingSoundPool extends ShadowSoundPool {
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamId) {
            stopped.add(streamId);
        }
    }

    @Test
    public void musicFollowsTheLifecycleAndEffectsPlay() throws Exception {
        MuAuPlayer.lastId = -1;
        host.serve(GameHost.config("pc")).start();
        assertTrue(MuAuPlayer.musicPlayer.isPlaying());
        assertEquals(R.raw.music_0, shadowOf(MuAuPlayer.musicPlayer).getSourceResId());

        host.controller.pause();
        assertNull(MuAuPlayer.musicPlayer);
        host.controller.resume();
        assertTrue(MuAuPlayer.musicPlayer.isPlaying());

        MuAuPlayer.mupStart(1);
        assertEquals(R.raw.music_1, shadowOf(MuAuPlayer.musicPlayer).getSourceResId());

        MuAuPlayer.aupStart(5);
        assertTrue(shadowOf(MuAuPlayer.soundPool).wasResourcePlayed(R.raw.sound_5));
    }

    @Test
    @Config(shadows = {ShadowCc.class, StopRecordingSoundPool.class})
    public void stopAllReachesTheLastKey() throws Exception {
        host.serve(GameHost.config("pc")).start();
        StopRecordingSoundPool.stopped.clear();

        MuAuPlayer.aupStopAll();
        assertEquals(54, StopRecordingSoundPool.stopped.size());
        assertTrue(StopRecordingSoundPool.stopped.contains(MuAuPlayer.soundIdMap.get(54)));
    }

    @Test
    public void theResourceTableHasGaps() {
        assertEquals(R.raw.sound_24, RR.getR(30));
        assertEquals(0, RR.getR(29));
        assertEquals(0, RR.getR(61));
    }

    @Test
    public void soundOffStopsTheMusicAndOnStartsItAgain() throws Exception {
        host.serve(GameHost.config("pc")).start();

        MuAuPlayer.makeSound(false);
        assertNull(MuAuPlayer.musicPlayer);
        MuAuPlayer.makeSound(true);
        assertTrue(MuAuPlayer.musicPlayer.isPlaying());
    }
}
