package app.ads.channels;

/**
 * Results that the ad layer hands back to the game.
 */
public interface AdCallback {

    void onReward(int reward);

    void onFailed(int reason);

    void onSuccess(int key);

    void onResult(boolean success);
}
