/*
 * Stand-in for the Unity Ads SDK's IUnityAdsListener (ad services are not rebuilt): the
 * callbacks that UnityRewarded implements.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {

    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String rewardItemKey, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
