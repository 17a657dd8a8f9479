package c.o.s.f;

import app.ads.interstitial.FacebookInterstitial;

/**
 * The Facebook fullscreen channel, registered under its config code "fb".
 */
public class fb extends FacebookInterstitial {
}
