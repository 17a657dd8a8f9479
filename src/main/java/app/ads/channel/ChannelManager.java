/*
 * Creates one ChannelHandler at start, choosing its class from the channel type in the current
 * AdConfig2 config, then forwards priority, quality, lifecycle and activity-result calls to it.
 * Until a start succeeds the channel field stays null and every forwarding method does nothing, so
 * calls made before start, or after a failed one, are dropped instead of throwing.
 */
package app.ads.channel;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdLifecycle;
import app.ads.channels.AdCallback;
import app.ads.config.AdConfig2;
import app.ads.config.AdConfigParser;

public class ChannelManager implements AdLifecycle {
    ChannelHandler channel;

    /**
     * Any failure while loading or initializing the channel, such as an unknown class name or a
     * class that is not a ChannelHandler, is reported once through onResult(false).
     */
    public void start(Activity activity, AdCallback callback) {
        try {
            loadChannel(activity, callback, AdConfig2.config.channelType);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onResult(false);
        }
    }

    private void loadChannel(Activity activity,
                             AdCallback callback,
                             AdConfigParser.ChannelType type) throws Exception {
        // the channel implementation is looked up by its class name in this package
        String className = "c.o.s.pb." + type.className;
        // asSubclass throws ClassCastException when the found class does not implement
        // ChannelHandler, which start turns into onResult(false).
        Class<? extends ChannelHandler> cls = Class.forName(className).asSubclass(ChannelHandler.class);

        // newInstance needs an accessible no-argument constructor.
        ChannelHandler handler = cls.newInstance();
        handler.init(activity, callback, type);

        // Stored only after init returns, so a handler whose init throws is never kept and the
        // manager stays inert.
        channel = handler;
    }

    public void setPriority(int priority) {
        if (channel != null) channel.setPriority(priority);
    }

    public void setQuality(int quality) {
        if (channel != null) channel.setQuality(quality);
    }

    @Override
    public void onStart() {
        if (channel != null) channel.onStart();
    }

    @Override
    public void onStop() {
        if (channel != null) channel.onStop();
    }

    @Override
    public void onPause() {
        if (channel != null) channel.onPause();
    }

    @Override
    public void onResume() {
        if (channel != null) channel.onResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (channel != null) channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (channel != null) channel.onDestroy();
    }

}
