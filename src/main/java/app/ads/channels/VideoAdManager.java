/*
 * Keeps an ordered list of rewarded-video channels. Config-named channels come first, each created
 * by reflection from a class-name prefix plus a two-letter code. The built-in DefaultVideoAd is
 * always appended last, even when reading the config fails. Every channel gets the same callback
 * at load time, and lifecycle events reach all channels in order. showReward rotates through the
 * channels from a persistent index until one shows, and reports the request and the show to the
 * video AdConfigs entry.
 */
package app.ads.channels;

import android.app.Activity;

import app.ads.AdLifecycle;
import app.ads.config.AdConfig2;

import java.util.ArrayList;
import java.util.List;

public class VideoAdManager implements AdLifecycle {

    int index = 0;

    ArrayList<RewardChannel> channels = new ArrayList<>();

    public void init(Activity activity, AdCallback callback) {
        try {
            // each entry is a two-letter channel code followed by that channel's ad unit id
            List<String> videos = AdConfig2.config.channels.video;
            for (String video : videos) {
                // For example, the entry "ab123" gives code "ab" and id "123". A shorter entry
                // throws and skips the remaining entries.
                loadChannel(activity, video.substring(0, 2), video.substring(2), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initOwnChannel(activity, callback);
    }

    private void initOwnChannel(Activity activity, AdCallback callback) {
        DefaultVideoAd channel = DefaultVideoAd.INSTANCE;
        // The built-in channel loads with an empty id but the same callback; AdActivity later
        // rewards through that callback.
        channel.load(activity, "", callback);
        channels.add(channel);
    }

    private void loadChannel(Activity activity, String channel, String id, AdCallback callback) {
        try {
            String className = "c.o.s.v." + channel;
            Class<? extends RewardChannel> clazz = Class.forName(className).asSubclass(RewardChannel.class);
            RewardChannel channelInstance = clazz.newInstance();
            // A class that is missing or is not a RewardChannel is logged and skipped.
            channelInstance.load(activity, id, callback);

            channels.add(channelInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        for (RewardChannel channel : channels) {
            channel.onStart();
        }
    }

    @Override
    public void onStop() {
        for (RewardChannel channel : channels) {
            channel.onStop();
        }
    }

    @Override
    public void onPause() {
        for (RewardChannel channel : channels) {
            channel.onPause();
        }
    }

    @Override
    public void onResume() {
        for (RewardChannel channel : channels) {
            channel.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (RewardChannel channel : channels) {
            channel.onDestroy();
        }
        channels.clear();
        index = 0;
    }

    public boolean isVideoReady() {
        for(RewardChannel channel : channels) {
            // True if any channel is ready, in list order.
            if (channel.isReady()) return true;
        }
        return false;
    }


    // tries each channel once, starting after the one used last time
    public void showReward(int rewardId) {
        AdConfigs.forVideo(true).markRequested();

        int size = channels.size();
        for (int i = 0; i< size; i++) {
            RewardChannel channel = channels.get(index);
            index++;
            // Advanced before show, so the channel after the one just tried goes first next time.
            // With two channels and index 1, the order tried is 1, 0.
            index %= size;
            // Exceptions from show are not caught here. A throw ends this pass with the index
            // already advanced, and AdManager logs it.
            boolean shown = channel.show(rewardId);
            if(shown){
                AdConfigs.forVideo(true).markShown();
                break;
            }
        }
    }
}
