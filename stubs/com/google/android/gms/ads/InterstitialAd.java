/*
 * Stand-in for the AdMob SDK's InterstitialAd (ad services are not rebuilt): no fill. It keeps
 * its unit id, listener and last request; it never loads, so isLoaded() is false and no load
 * callback comes.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public AdRequest lastRequest;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only records the request; the SDK would fetch an ad.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
