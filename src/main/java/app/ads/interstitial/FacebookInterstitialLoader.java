package app.ads.interstitial;

/**
 * Runnable that starts a load on the given FacebookInterstitial. It needs init to have run first.
 */
class FacebookInterstitialLoader implements Runnable {
    final FacebookInterstitial outer;

    FacebookInterstitialLoader(FacebookInterstitial outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.interstitial.loadAd();
    }
}
