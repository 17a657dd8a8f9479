package app.ads.channels;

/**
 * Show state of one kind of ad: whether a show was asked for and none was done since.
 */
public class AdConfigs {

    /**
     * One shared state per ad kind; forVideo(false) returns the fullscreen one.
     */
    private static final AdConfigs VIDEO = new AdConfigs();
    private static final AdConfigs FULL = new AdConfigs();

    /**
     * Volatile, so a flag set on one thread is seen by the thread that reads it.
     */
    private volatile boolean showPending;

    public static AdConfigs forVideo(boolean video) {
        return video ? VIDEO : FULL;
    }

    public void markRequested() {
        showPending = true;
    }

    public void markShown() {
        showPending = false;
    }

    public boolean isShowPending() {
        return showPending;
    }
}
