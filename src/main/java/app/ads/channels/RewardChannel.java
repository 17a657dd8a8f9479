package app.ads.channels;

import android.app.Activity;

import app.ads.AdLifecycle;

/**
 * Contract for every rewarded video source loaded by name.
 */
public interface RewardChannel extends AdLifecycle {

    /**
     * id is the channel's ad unit id from the config; DefaultVideoAd ignores it.
     */
    void load(Activity activity, String id, AdCallback callback);

    /**
     * Returns true only if a video was actually launched.
     */
    boolean show(int rewardId);

    boolean isReady();
}
