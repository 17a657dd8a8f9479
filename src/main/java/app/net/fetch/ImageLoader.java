/*
 * Fetches the ad config and its images on a shared pool of two threads with a queue bounded at 128
 * tasks. init keeps the application context, requests the config from the server URL in the
 * current config, and on success replaces AdConfig2.config, starts image loads and asks both
 * default ad channels to reload. loadImages queues an image and an icon download for each ad whose
 * app is not installed and whose image or icon is not yet loaded, storing each bitmap in
 * AdConfig2.helper under its URL. Failed tasks resubmit themselves to the same pool a limited
 * number of times.
 */
package app.net.fetch;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads.AdUtils;
import app.ads.channels.DefaultFullAd;
import app.ads.channels.DefaultVideoAd;
import app.ads.config.AdConfig2;
import app.ads.config.AdConfigParser;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

    static WeakReference<Context> contextRef;
    /**
     * With both threads busy and 128 tasks waiting, execute throws RejectedExecutionException
     * under the default rejection policy.
     */
    static final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(128);
    /**
     * Core and maximum sizes are both 2, so at most two downloads run at once and the 5000 ms
     * keep-alive does not shrink the core threads.
     */
    static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 5000, TimeUnit.MILLISECONDS, queue);

    public static void init(Context activity) {
        // Only the application context is held, weakly; loadImages reads it, so init must run
        // before loadImages.
        contextRef = new WeakReference<>(activity.getApplicationContext());
        TextLoader textLoader = new TextLoader(AdUtils.appendParams(activity, AdConfig2.config.server.url)) {
            @Override
            void onResult(String result) {
                // The whole config is replaced before loadImages runs, so image loads follow the
                // new ad list.
                AdConfig2.config = AdConfigParser.parse(result);
                loadImages();
                DefaultVideoAd.INSTANCE.reloadAds();
                DefaultFullAd.INSTANCE.reloadAds();
            }

            @Override
            void onRetry() {
                // retryCount is raised before onRetry, so the config fetch runs at most five
                // times: a first failure gives 1 and resubmits, the fifth gives 5 and stops.
                if (retryCount < 5) executor.execute(this);
            }
        };
        executor.execute(textLoader);
    }

    public static void loadImages() {
        if (AdConfig2.config.ads != null) {
            for (AdConfigParser.AdItem item : AdConfig2.config.ads) {
                if (!item.isInstalled(contextRef.get())) {
                    if (!item.isImageLoaded()) {
                        BitmapLoader imageLoader = new BitmapLoader(item.image) {
                            @Override
                            void onResult(Bitmap result) {
                                // url is the HttpTask field, which equals item.image since no
                                // params are passed, so the stored key matches the item's image
                                // URL.
                                AdConfig2.helper.put(url, result);
                                result.recycle();
                                // Reloads both default channels after each stored image so they
                                // can pick up the new ad.
                                DefaultFullAd.INSTANCE.reloadAds();
                                DefaultVideoAd.INSTANCE.reloadAds();
                            }

                            @Override
                            void onRetry() {
                                // At most two attempts per image: the first failure gives a count
                                // of 1 and resubmits, the second gives 2 and stops.
                                if (retryCount < 2) executor.execute(this);
                            }
                        };
                        executor.execute(imageLoader);
                    }
                    // The icon is fetched independently of the image, so one may load while the
                    // other fails.
                    if (!item.isIconLoaded()) {
                        BitmapLoader iconLoader = new BitmapLoader(item.icon) {
                            @Override
                            void onResult(Bitmap result) {
                                AdConfig2.helper.put(url, result);
                                result.recycle();
                            }

                            @Override
                            void onRetry() {
                                if (retryCount < 2) executor.execute(this);
                            }
                        };
                        executor.execute(iconLoader);
                    }
                }
            }
        }
    }
}
