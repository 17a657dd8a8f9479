package c.o.s.f;

import app.ads.interstitial.AdMobInterstitial;

/**
 * The AdMob fullscreen channel, registered under its config code "ab".
 */
public class ab extends AdMobInterstitial {
}
