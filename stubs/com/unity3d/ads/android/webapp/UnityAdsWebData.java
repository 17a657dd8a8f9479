/*
 * Stand-in for the Unity Ads SDK's UnityAdsWebData (ad services are not rebuilt): there are no
 * campaigns to fetch.
 */
package com.unity3d.ads.android.webapp;

public class UnityAdsWebData {

    public static boolean initCampaigns() {
        return false;
    }
}
