/*
 * Stand-in for the Vungle SDK's EventListener (ad services are not rebuilt): the callbacks that
 * VungleRewarded implements.
 */
package com.vungle.publisher;

public interface EventListener {

    void onAdStart();

    void onAdEnd(boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);
}
