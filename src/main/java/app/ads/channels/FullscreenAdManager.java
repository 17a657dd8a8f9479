/*
 * Keeps an ordered list of fullscreen channels. Config-named channels come first, each created by
 * reflection from a class-name prefix plus a two-letter code. The built-in DefaultFullAd is always
 * appended last, even when reading the config fails. Lifecycle events go to every channel in list
 * order. showNext rotates through the channels from a persistent index, while showAny always
 * starts at the first; both report to the non-video AdConfigs entry.
 */
package app.ads.channels;

import android.app.Activity;

import app.ads.AdLifecycle;
import app.ads.config.AdConfig2;

import java.util.ArrayList;
import java.util.List;

public class FullscreenAdManager implements AdLifecycle {

    private final ArrayList<FullAdChannel> channels = new ArrayList<>();

    int index = 0;

    public void init(Activity activity) {
        try {
            // each entry is a two-letter channel code followed by that channel's ad unit id
            List<String> fulls = AdConfig2.config.channels.full;
            for (String full : fulls) {
                // For example, the entry "ab123" gives code "ab" and id "123". An entry shorter
                // than two characters throws, and because the try wraps the whole loop, the
                // remaining entries are skipped.
                loadChannel(activity, full.substring(0, 2), full.substring(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initOwnChannel(activity);
    }

    private void initOwnChannel(Activity activity) {
        DefaultFullAd channel = DefaultFullAd.INSTANCE;
        channel.init(activity, "");
        channels.add(channel);
    }

    private void loadChannel(Activity activity, String channel, String id) {
        try {
            String className = "c.o.s.f." + channel;
            // A class that is missing or is not a FullAdChannel is logged and skipped, while the
            // other entries still load.
            Class<? extends FullAdChannel> clazz = Class.forName(className).asSubclass(FullAdChannel.class);
            // newInstance needs an accessible no-argument constructor.
            FullAdChannel channelInstance = clazz.newInstance();
            channelInstance.init(activity, id);

            channels.add(channelInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        for (FullAdChannel channel : channels) {
            channel.onStart();
        }
    }

    @Override
    public void onStop() {
        for (FullAdChannel channel : channels) {
            channel.onStop();
        }
    }

    @Override
    public void onPause() {
        for (FullAdChannel channel : channels) {
            channel.onPause();
        }
    }

    @Override
    public void onResume() {
        for (FullAdChannel channel : channels) {
            channel.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (FullAdChannel channel : channels) {
            channel.onDestroy();
        }
        channels.clear();
        // The index is reset so the rotation restarts with the first channel.
        index = 0;
    }

    // tries each channel once, starting after the one used last time
    public void showNext() {
        // The request is recorded even if no channel ends up showing.
        AdConfigs.forVideo(false).markRequested();
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            FullAdChannel channel = channels.get(index);
            // The index advances before show, so a failing or throwing channel is passed over next
            // time. For example, with three channels and index 2, the order tried is 2, 0, 1; if 2
            // shows, the index becomes 0.
            index++;
            index %= size;
            boolean shown = false;
            try {
                shown = channel.show();
                if(shown) {
                    AdConfigs.forVideo(false).markShown();
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void showAny() {
        // Marked as shown before any channel tries, even if none shows. An exception from a
        // channel ends the loop and reaches the caller.
        AdConfigs.forVideo(false).markShown();

        for(FullAdChannel channel : channels) {
            if (channel.show()) return;
        }
    }
}
