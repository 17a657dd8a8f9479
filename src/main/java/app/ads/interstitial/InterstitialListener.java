/*
 * AdMob listener bound to one AdMobInterstitial: after a close it reloads the channel, and on load
 * it shows the channel's ad at once when AdConfigs reports a show pending, the same steps as the
 * listener built inside that channel's init.
 */
package app.ads.interstitial;

import android.util.Log;

import app.ads.channels.AdConfigs;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {

    final AdMobInterstitial channel;

    InterstitialListener(AdMobInterstitial ch) {
        channel = ch;
    }

    @Override
    public void onAdClosed() {
        channel.loadAd();
    }

    @Override
    public void onAdLoaded() {
        Log.e("haha", "ab: ok");

        if (AdConfigs.forVideo(false).isShowPending())
            channel.interstitial.show();
    }
}
