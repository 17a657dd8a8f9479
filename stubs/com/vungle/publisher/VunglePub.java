/*
 * Stand-in for the Vungle SDK's VunglePub (ad services are not rebuilt): no fill. One shared
 * instance keeps the app id and listeners it is given; isAdPlayable() is false and no event comes.
 */
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    public Context context;
    public String appId;
    public final List<EventListener> listeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    /**
     * Shows nothing, unlike the SDK, which plays an ad.
     */
    public void playAd(AdConfig config) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
