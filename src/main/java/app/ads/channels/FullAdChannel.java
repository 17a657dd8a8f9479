/*
 * Contract for a fullscreen ad channel: set up with an ad unit id, then asked to show, returning
 * whether it did.
 */
package app.ads.channels;

import android.app.Activity;

import app.ads.AdLifecycle;
import app.ads.DoNotStripWithMembers;

@DoNotStripWithMembers
public interface FullAdChannel extends AdLifecycle {
    
    public void init(Activity activity, String id);

    public boolean show();
}
