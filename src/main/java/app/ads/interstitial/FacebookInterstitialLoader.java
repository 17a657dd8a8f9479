/*
 * Runnable that starts a load on a FacebookInterstitial's ad; run it only after that channel's
 * init has created the ad.
 */
package app.ads.interstitial;

class FacebookInterstitialLoader implements Runnable {
    final FacebookInterstitial channel;

    FacebookInterstitialLoader(FacebookInterstitial channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.interstitial.loadAd();
    }
}
