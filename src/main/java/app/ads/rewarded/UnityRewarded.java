/*
 * Serves rewarded video through Unity Ads as a RewardChannel. load stores the callback, builds a
 * listener and initializes Unity Ads with the given id and activity; show records the reward id
 * and plays a video, and the listener reports that id to the callback when a video finishes
 * unskipped. When nothing can be shown, show starts a campaign refresh on a new thread and returns
 * false.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.util.Log;

import app.ads.channels.AdCallback;
import app.ads.channels.RewardChannel;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.webapp.UnityAdsWebData;

public class UnityRewarded implements RewardChannel {
    IUnityAdsListener unityAdsListener;
    /**
     * Reward id from the most recent successful show; the completion callback reads it at that
     * time, so a later show replaces the value reported for a video still playing.
     */
    int rewardId;
    AdCallback listener;

    @Override
    public void load(Activity activity, String id, AdCallback callback) {
        listener = callback;
        unityAdsListener = new IUnityAdsListener() {

            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoCompleted(String rewardItemKey, boolean skipped) {
                // Rewards only a video that was not skipped.
                if (listener != null && !skipped) listener.onReward(rewardId);
            }

            @Override
            public void onFetchCompleted() {
                Log.e("Unity complete", "complete");

            }

            @Override
            public void onFetchFailed() {
                Log.e("Unity fail", "fails");
            }
        };

        UnityAds.init(activity, id, unityAdsListener);
        UnityAds.changeActivity(activity);
    }

    @Override
    public boolean show(int reward) {
        if (UnityAds.canShow()) {
            // Set before UnityAds.show() so the completion callback reports this call's reward.
            rewardId = reward;
            UnityAds.show();
            return true;
        } else {
            // The refresh runs off the calling thread and nothing waits for it; the caller sees
            // new campaigns only by calling isReady or show again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UnityAdsWebData.initCampaigns();
                }
            }).start();
            return false;
        }
    }

    @Override
    public boolean isReady() {
        return UnityAds.canShow();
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

    }
}
