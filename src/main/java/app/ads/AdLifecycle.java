/*
 * Lifecycle callbacks that the ad managers and channels forward from the host activity.
 */
package app.ads;

@DoNotStripWithMembers
public interface AdLifecycle {

    public void onStart();

    public void onStop();

    public void onPause();

    public void onResume();

    public void onDestroy();
}
