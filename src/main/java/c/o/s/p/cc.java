/*
 * Links a single static AdManager to native code: start initializes that manager with this object
 * as its callback, each callback is forwarded to the native rr or pr, and the static methods pass
 * promo, video, interstitial, dialog, share, rating, network and about requests to the same
 * manager.
 */
package c.o.s.p;

import android.app.Activity;

import app.ads.AdManager;
import app.ads.channels.AdCallback;

public class cc implements AdCallback {

    /**
     * Created when the class is initialized and shared by every instance and static method.
     */
    public static final AdManager core = new AdManager();

    public void start(Activity activity) {
        core.init(activity, this);
    }

    @Override
    public void onReward(int reward) {
        rr(reward);
    }

    @Override
    public void onFailed(int reason) {
        // Failures pass their reason with 0 and successes their key with 1, so the second argument
        // tells the two apart.
        pr(reason, 0);
    }

    @Override
    public void onSuccess(int key) {
        pr(key, 1);
    }

    @Override
    public void onResult(boolean success) {
        // Overall results use code -1, apart from the keyed reports of onSuccess and onFailed;
        // success sends 1 and failure 0.
        if (success)
            pr(-1, 1);
        else
            pr(-1, 0);
    }

    // implemented in native code
    public static native void rr(int reward);

    public static native void pr(int code, int success);

    public static void p(int priority) {
        core.showPromo(priority);
    }

    public static void q(int quality) {
        core.loadPromo(quality);
    }

    public static void sv(int rewardId) {
        core.showRewardVideo(rewardId);
    }

    public static void sf() {
        core.showInterstitial();
    }

    public static boolean vv() {
        return core.isVideoReady();
    }

    /**
     * Overloads q(int): with no argument it shows the exit dialog, with an int it loads a promo.
     */
    public static void q() {
        core.showExitDialog();
    }

    public static void sh() {
        core.share();
    }

    public static void rt() {
        core.rateApp();
    }

    public static boolean nv() {
        return core.isNetworkAvailable();
    }

    public static void ab() {
        core.showAbout();
    }

}
