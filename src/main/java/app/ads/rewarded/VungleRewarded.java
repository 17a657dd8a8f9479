/*
 * Serves rewarded video through Vungle as a RewardChannel. load initializes the VunglePub instance
 * with the given id and prepares an incentivized, immersive AdConfig; show installs a fresh event
 * listener for that play, plays the ad and returns true, or returns false when no ad is playable.
 * The listener clears itself when a view finishes, the ad ends or is unavailable, so each listener
 * carries only its own call's reward. The activity's onPause and onResume reach the publisher
 * through this channel.
 */
package app.ads.rewarded;

import android.app.Activity;

import app.ads.channels.AdCallback;
import app.ads.channels.RewardChannel;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleRewarded implements RewardChannel {

    /**
     * Null until load runs; show, isReady and the pause, resume and destroy methods dereference
     * it, so load must come first.
     */
    private VunglePub publisher;
    private AdConfig config;
    AdCallback listener;

    @Override
    public void load(Activity activity, String id, AdCallback callback) {
        listener = callback;
        config = new AdConfig();
        config.setImmersiveMode(true);
        config.setIncentivized(true);

        publisher = VunglePub.getInstance();
        publisher.init(activity.getApplicationContext(), id);
    }

    @Override
    public boolean show(final int reward) {
        if (publisher.isAdPlayable()) {
            // Removes any listener left by an earlier play so only this call's reward can be
            // granted.
            publisher.clearEventListeners();
            publisher.setEventListeners(new EventListener() {

                @Override
                public void onAdStart() {
                }

                @Override
                public void onAdEnd(boolean wasCallToActionClicked) {
                    publisher.clearEventListeners();
                }

                @Override
                public void onAdPlayableChanged(boolean isAdPlayable) {

                }

                @Override
                public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                    // Rewards only a completed view. The listener then removes itself.
                    if (listener != null && isCompletedView)
                        listener.onReward(reward);
                    publisher.clearEventListeners();
                }

                @Override
                public void onAdUnavailable(String reason) {
                    publisher.clearEventListeners();
                }
            });

            publisher.playAd(config);

            return true;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return publisher.isAdPlayable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        publisher.onPause();
    }

    @Override
    public void onResume() {
        publisher.onResume();
    }

    @Override
    public void onDestroy() {
        // Only removes listeners; the publisher itself is not released here.
        publisher.clearEventListeners();
    }
}
