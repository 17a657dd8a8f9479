/*
 * Wraps the Facebook Audience Network InterstitialAd as a FullAdChannel with the same flow as the
 * AdMob channel: init registers a test device, creates the ad with the given placement id,
 * attaches a listener and starts loading. The listener reloads after dismissal, logs errors and
 * shows on load when AdConfigs reports a show pending. show() displays a loaded ad or triggers a
 * reload and returns false; onDestroy destroys the ad, so no load or show may follow it.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import app.ads.channels.AdConfigs;
import app.ads.channels.FullAdChannel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial implements FullAdChannel {

    InterstitialAd interstitial;

    @Override
    public void init(Activity activity, String id) {
        AdSettings.addTestDevice("46fd525e29e0f53f5e08d461aeeceed3");

        interstitial = new InterstitialAd(activity.getApplicationContext(), id);
        interstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts the next load right after dismissal so a later show() can find an ad
                // ready.
                ad.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged; within this class a new load after a failure starts only
                // from show() or a dismissal.
                Log.e("haha", "fb: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("haha", "fb: ok");

                // Lets a show request made before the ad was ready take effect as soon as it
                // loads.
                if (AdConfigs.forVideo(false).isShowPending())
                    interstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        interstitial.loadAd();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        interstitial.destroy();
    }

    @Override
    public boolean show() {
        if (interstitial.isAdLoaded()) {
            interstitial.show();
            return true;
        } else {
            interstitial.loadAd();
            return false;
        }
    }
}
