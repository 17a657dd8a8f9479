/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt):
 * no fill. It keeps its placement id and listener; it never loads, so isAdLoaded() is
 * false and no load callback comes.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing, unlike the SDK, and no listener call follows.
     */
    @Override
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    @Override
    public void destroy() {
    }
}
