/*
 * Starts the game through the host and checks MuAuPlayer. Music from music_0 plays after start, is
 * released on pause and plays again on resume. mupStart switches the track and aupStart plays an
 * effect through the sound pool. aupStopAll must stop every stream that was played, and makeSound
 * turns music off and on. One test checks the raw-resource lookup without starting the game.
 */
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
import org.robolectric.util.ReflectionHelpers;

/**
 * Music and effects, driven by the game activity's lifecycle and by the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class SoundTest {

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        // IS_SoundMU is static, so it is set back to true here rather than carried into the next
        // test.
        MuAuPlayer.IS_SoundMU = true;
        host.stop();
    }

    /** Gives each playback its own stream id and records the streams that are stopped. */
    @Implements(SoundPool.class)
    public static class StreamRecordingSoundPool extends ShadowSoundPool {
        static final List<Integer> played = new ArrayList<>();
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            // Calls the parent first so the play is still handled by ShadowSoundPool's own
            // bookkeeping.
            super._play(soundId, left, right, priority, loop, rate, playerId);
            // Stream ids start at 100 and count up: the first play returns 100, the second 101.
            played.add(100 + played.size());
            return played.get(played.size() - 1);
        }

        @Implementation
        protected void stop(int streamId) {
            // Records the id instead of stopping anything, so the test can compare it with the
            // played ids.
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
        // Pausing is expected to release the player and null the field, not merely pause playback.
        assertNull(MuAuPlayer.musicPlayer);
        host.controller.resume();
        assertTrue(MuAuPlayer.musicPlayer.isPlaying());

        MuAuPlayer.mupStart(1);
        assertEquals(R.raw.music_1, shadowOf(MuAuPlayer.musicPlayer).getSourceResId());

        MuAuPlayer.aupStart(5);
        assertTrue(shadowOf(MuAuPlayer.soundPool).wasResourcePlayed(R.raw.sound_5));
    }

    @Test
    @Config(shadows = {ShadowCc.class, StreamRecordingSoundPool.class})
    public void stopAllStopsThePlayingStreams() throws Exception {
        host.serve(GameHost.config("pc")).start();
        MuAuPlayer.aupStart(5);
        MuAuPlayer.aupStart(54);

        MuAuPlayer.aupStopAll();
        // With streams 100 and 101 played, aupStopAll must stop exactly 100 and then 101, in that
        // order.
        assertEquals(StreamRecordingSoundPool.played, StreamRecordingSoundPool.stopped);
    }

    @Test
    public void theResourceTableHasGaps() {
        // Nulls the static resources field first so both lookups below start from it unset.
        ReflectionHelpers.setStaticField(RR.class, "resources", null);
        assertEquals(R.raw.sound_24, new RR().getRr(30));
        assertEquals(R.raw.sound_24, RR.getR(30));
        // 29 expects 0 even though 30 has a sound, which is the gap the test name refers to; 61
        // also expects 0.
        assertEquals(0, RR.getR(29));
        assertEquals(0, RR.getR(61));
    }

    @Test
    public void soundOffStopsTheMusicAndOnStartsItAgain() throws Exception {
        host.serve(GameHost.config("pc")).start();

        // makeSound(false) is expected to release the music player, and makeSound(true) to start a
        // new one playing.
        MuAuPlayer.makeSound(false);
        assertNull(MuAuPlayer.musicPlayer);
        MuAuPlayer.makeSound(true);
        assertTrue(MuAuPlayer.musicPlayer.isPlaying());
    }
}
