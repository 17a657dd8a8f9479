/*
 * Stand-in for the AdMob SDK's AdListener (ad services are not rebuilt): the callbacks that the
 * channels override, none of which this stand-in ever calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
