/*
 * Wraps a Google Mobile Ads InterstitialAd as a FullAdChannel. init builds the unit id, attaches a
 * listener and starts the first load; the listener reloads after each close and shows the ad as
 * soon as it loads if AdConfigs reports a show pending. show() displays a loaded ad, or starts a
 * new load and returns false so the caller can try again later.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import app.ads.DoNotStripWithMembers;
import app.ads.channels.AdConfigs;
import app.ads.channels.FullAdChannel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@DoNotStripWithMembers
public class AdMobInterstitial implements FullAdChannel  {

    InterstitialAd interstitial;

    @Override
    public void init(Activity activity, String id) {
        interstitial = new InterstitialAd(activity.getApplicationContext());

        // The id passed in is only a suffix; buildUnitId prepends a fixed prefix before the result
        // is set on the ad.
        id = buildUnitId(id);
        interstitial.setAdUnitId(id);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading right after a close means the next show() can usually find an ad ready.
                loadAd();
            }

            @Override
            public void onAdLoaded() {
                Log.e("haha", "ab: ok");

                // A show request made while nothing was loaded is honored here once loading
                // completes.
                if (AdConfigs.forVideo(false).isShowPending())
                    interstitial.show();
            }
        });

        loadAd();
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

    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("795108444FBB47D396418D189C4949D1")
                .build();
        interstitial.loadAd(adRequest);
    }

    private String buildUnitId(String id) {
        return new String(new byte[]{99, 97, 45, 97, 112, 112, 45, 112, 117, 98, 45}) + id;
    }

    @Override
    public boolean show() {

        if (interstitial.isLoaded()) {
            interstitial.show();
            return true;
        } else {
            // A miss starts a load instead of waiting, so a later show() or the pending check in
            // onAdLoaded can display the ad.
            loadAd();
            return false;
        }
    }
}
