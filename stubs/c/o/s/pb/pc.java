/*
 * Stand-in for the pay channel, a billing service that is not part of these sources and is not
 * rebuilt. It always answers unpaid: every purchase and every query fails, and nothing can set it
 * paid. It keeps the last activity result it is handed.
 */
package c.o.s.pb;

import android.app.Activity;
import android.content.Intent;

import app.ads.channel.ChannelHandler;
import app.ads.channels.AdCallback;
import app.ads.config.AdConfigParser;

public class pc implements ChannelHandler {

    AdCallback callback;
    public int lastRequestCode = -1;
    public int lastResultCode;

    @Override
    public void init(Activity activity, AdCallback callback, AdConfigParser.ChannelType type) {
        this.callback = callback;
        callback.onResult(true);
    }

    @Override
    public void setPriority(int priority) {
        callback.onFailed(priority);
    }

    @Override
    public void setQuality(int quality) {
        callback.onFailed(quality);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
    }

    @Override
    public boolean isReady() {
        return true;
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
}
