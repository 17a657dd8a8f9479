/*
 * Contract for an ad channel that ChannelManager creates by reflection, initializes with activity,
 * callback and type, then drives with priority, quality, lifecycle and activity-result calls.
 */
package app.ads.channel;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdLifecycle;
import app.ads.channels.AdCallback;
import app.ads.config.AdConfigParser;

public interface ChannelHandler extends AdLifecycle {

    void init(Activity activity, AdCallback callback, AdConfigParser.ChannelType type);

    void setPriority(int priority);

    void setQuality(int quality);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isReady();
}
