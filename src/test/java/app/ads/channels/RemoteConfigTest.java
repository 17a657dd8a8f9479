/*
 * Checks what happens after start fetches the remote config from GameHost: images and icons
 * cached, and the built-in fullscreen and video ad lists rebuilt from it. A server that only
 * answers 500 must leave the shipped config in place, and an ad whose package is already installed
 * must be excluded from both lists.
 */
package app.ads.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import app.ads.config.AdConfig2;
import app.ads.config.AdConfigParser.AdItem;
import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The remote config fetched at start, its images downloaded, the built-in ad lists reloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCc.class)
public class RemoteConfigTest {

    private final GameHost host = new GameHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startLoadsTheServedAdsIntoTheBuiltInChannels() throws Exception {
        host.serve(GameHost.config("pc", GameHost.ad("one", false, false), GameHost.ad("clip", true, false))).start();

        // The served config with two ads replaced the shipped one, and both image and icon of each
        // ad are cached.
        assertEquals(2, AdConfig2.config.ads.size());
        for (AdItem item : AdConfig2.config.ads) {
            assertTrue(item.isImageLoaded());
            assertTrue(item.isIconLoaded());
        }
        // The fullscreen list takes both ads, the video ad included, while the video list keeps
        // only "clip", the one marked video.
        assertEquals(2, DefaultFullAd.INSTANCE.ads.size());
        assertEquals(1, DefaultVideoAd.INSTANCE.ads.size());
        assertEquals("clip", DefaultVideoAd.INSTANCE.ads.get(0).name);
    }

    @Test
    public void aServerThatAnswersNothingLeavesTheShippedConfigAfterTheRetries() throws Exception {
        host.serve(null).start();

        // The test expects exactly five config requests before start settles on the shipped
        // config.
        assertEquals(5, host.configHits.get());
        // These are the channel entries of the shipped asset, not the ones the host would serve.
        assertEquals(Arrays.asList("abplaceholder", "fbplaceholder"), AdConfig2.config.channels.full);
        assertTrue(AdConfig2.config.ads.isEmpty());
    }

    @Test
    public void anAdWhoseAppIsInstalledIsLeftOut() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.one";
        // Installing com.example.one before start makes ad "one" count as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        host.serve(GameHost.config("pc", GameHost.ad("one", true, false), GameHost.ad("two", true, false))).start();

        // The installed ad's image is never cached, so it cannot count as loaded, and both lists
        // hold only "two".
        assertFalse(AdConfig2.config.ads.get(0).isImageLoaded());
        assertEquals(1, DefaultFullAd.INSTANCE.ads.size());
        assertEquals("two", DefaultFullAd.INSTANCE.ads.get(0).name);
        assertEquals(1, DefaultVideoAd.INSTANCE.ads.size());
        assertEquals("two", DefaultVideoAd.INSTANCE.ads.get(0).name);
    }
}
