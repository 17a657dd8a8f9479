/*
 * Built-in fullscreen channel that shows ads from the config's own ad list. reloadAds filters that
 * list, and show opens a random remaining item in AdActivity. init stores the activity weakly;
 * every lifecycle event except destroy is a no-op here.
 */
package app.ads.channels;

import android.app.Activity;

import app.ads.config.AdConfig2;
import app.ads.config.AdConfigParser.AdItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DefaultFullAd implements FullAdChannel {

    public static final DefaultFullAd INSTANCE = new DefaultFullAd();

    WeakReference<Activity> activityRef;

    ArrayList<AdItem> ads = new ArrayList<>();

    @Override
    public void init(Activity activity, String id) {
        activityRef = new WeakReference<>(activity);
    }

    // keeps only loaded ads for apps that are not installed yet
    public synchronized void reloadAds() {
        ads.clear();
        if(AdConfig2.config.ads != null) {
            List<AdItem> items = AdConfig2.config.ads;
            for (AdItem item : items) {
                // Needs init to have run first, since the install check uses the stored activity.
                if(item.isLoaded() && !item.isInstalled(activityRef.get())) ads.add(item);
            }
        }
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
        activityRef.clear();
        ads.clear();
    }

    @Override
    public boolean show() {
        boolean shown = false;
        // Stays false when reloadAds has not run or kept nothing, so the manager moves on to its
        // next channel.
        if (ads.size() > 0) {
            AdActivity.launch(activityRef.get(), pickRandomAd());
            shown = true;
        }

        return shown;
    }

    private AdItem pickRandomAd() {
        Random random = new Random();
        // The size check in show keeps nextInt from receiving zero, which would throw.
        int index = random.nextInt(ads.size());
        return ads.get(index);
    }
}
