/*
 * Plays a random built-in video ad as a rewarded video, with the candidates taken from the current
 * config. load must come first, because it stores the activity that reloadAds, show and onDestroy
 * all read through activityRef. reloadAds rebuilds the list, isReady reports whether the list is
 * non-empty, and show picks one entry and hands it with the reward id to AdActivity.launchReward.
 */
package app.ads.channels;

import android.app.Activity;

import app.ads.config.AdConfig2;
import app.ads.config.AdConfigParser.AdItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Built-in fallback reward channel that plays video ads from the config itself.
 */
public class DefaultVideoAd implements RewardChannel {

    public static final DefaultVideoAd INSTANCE = new DefaultVideoAd();

    WeakReference<Activity> activityRef;

    public AdCallback callback;

    ArrayList<AdItem> ads = new ArrayList<>();

    @Override
    public void load(Activity activity, String id, AdCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    // keeps only loaded video ads for apps that are not installed yet
    public synchronized void reloadAds() {
        ads.clear();
        if (AdConfig2.config.ads != null) {
            List<AdItem> items = AdConfig2.config.ads;
            for (AdItem item : items) {
                // An item is kept only when it is marked video, its image is already cached
                // (isLoaded), and its package is not installed on the device.
                if (item.video && item.isLoaded() && !item.isInstalled(activityRef.get())) ads.add(item);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ads.size() > 0;
    }

    @Override
    public boolean show(int rewardId) {
        if (ads.size() > 0) {
            // Picks a uniform random index, so with two candidates each one has an even chance.
            AdActivity.launchReward(activityRef.get(), ads.get(new Random().nextInt(ads.size())), rewardId);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Drops the activity and the candidates, so isReady answers false until the next
        // reloadAds.
        activityRef.clear();
        ads.clear();
    }
}
