/*
 * Stand-in for the Unity Ads SDK's UnityAds (ad services are not rebuilt): no fill. It keeps the
 * game id, listener and activity it is given; canShow() is false and no callback comes.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {

    public static String gameId;
    public static IUnityAdsListener listener;
    public static Activity activity;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.activity = activity;
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }

    /**
     * Always false here; the SDK reports whether an ad is ready.
     */
    public static boolean canShow() {
        return false;
    }

    public static boolean show() {
        return false;
    }
}
