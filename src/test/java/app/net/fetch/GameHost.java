/*
 * Runs a loopback HTTP server on port 18742 that serves the config JSON and a PNG for any image
 * path, then starts the launcher activity against it. Calls must go in the order serve, start,
 * stop. start waits until the sound load and the image loader's background work are done, then
 * idles the main looper so that their posted callbacks run before the test checks anything. config
 * and ad build the JSON that the tests serve.
 */
package app.net.fetch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelrirel.sweet.candy.colormix.MainActivity;
import com.zalvetro.chtg.apk.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalvetro.sound.MuAuPlayer;

import c.o.s.p.ShadowCc;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test host: the ad config server at the shipped URL on loopback, and the launcher activity
 * started against it, with its background loads finished.
 */
public class GameHost {

    /**
     * Must match the port bound in serve and the server url written into each config.
     */
    public static final String BASE = "http://127.0.0.1:18742";

    /**
     * Atomic because the server's handler threads increment the count while the test thread reads
     * it.
     */
    public final AtomicInteger configHits = new AtomicInteger();
    public ActivityController<MainActivity> controller;
    private HttpServer server;

    /**
     * For example, config("pc") gives channelType className "pc" and an empty ads array, and null
     * leaves out the channelType key entirely.
     */
    public static String config(String channelType, String... ads) {
        return "{\"server\":{\"url\":\"" + BASE + "/ads/config.json\"},\"about\":\"<b>About</b> the game\","
                + "\"share\":\"Play it: \",\"channels\":{\"full\":[\"abunit\",\"fbunit\"],\"video\":[\"uaunit\",\"vgunit\"]},"
                + (channelType == null ? "" : "\"channelType\":{\"className\":\"" + channelType + "\"},")
                + "\"ads\":[" + String.join(",", ads) + "]}";
    }

    /**
     * For example, ad("one", false, false) gives package com.example.one, url BASE plus
     * "/page/one", image "/img/one.png" and icon "/img/one-icon.png". Names are inserted
     * unescaped, so they must not need JSON escaping.
     */
    public static String ad(String name, boolean video, boolean web) {
        return "{\"name\":\"" + name + "\",\"package\":\"com.example." + name + "\",\"video\":" + video + ",\"web\":" + web
                + ",\"url\":\"" + BASE + "/page/" + name + "\",\"image\":\"" + BASE + "/img/" + name + ".png\",\"icon\":\""
                + BASE + "/img/" + name + "-icon.png\"}";
    }

    /** Serves the config JSON, or answers 500 to every config request when json is null. */
    public GameHost serve(final String json) throws IOException {
        // A backlog of 0 lets the system choose the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18742), 0);
        server.createContext("/ads/config.json", exchange -> {
            configHits.incrementAndGet();
            // With null json, every config request gets a 500 with an empty body.
            reply(exchange, json == null ? 500 : 200, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Every image path gets the same 8 by 8 black PNG.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            reply(exchange, 200, png.toByteArray());
        });
        server.start();
        return this;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpExchange that there is no body, whereas 0 would select chunked
        // encoding.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public MainActivity start() {
        // Cleared before launch so that each test sees only the calls from its own start.
        ShadowCc.calls.clear();
        // Every media source reports a 1000 ms duration, which the rewarded video tests rely on.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric's package manager answers only the icons it is given: give it the manifest's.
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager answers only the icons it is given, so this registers the
        // manifest's icon.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.drawable.ic_launcher));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The loads run on other threads, so the test polls until the sound is loaded and the
        // image loader has nothing running or queued.
        await(() -> MuAuPlayer.IS_LOAD && ImageLoader.executor.getActiveCount() == 0 && ImageLoader.queue.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static void await(BooleanSupplier condition) {
        // Polls every 20 ms and fails with an AssertionError after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void stop() {
        // The null checks let stop run even when serve or start did not.
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop(0);
    }
}
