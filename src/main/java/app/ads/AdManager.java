/*
 * A single shared instance ties together three ad sources: fullscreen ads, rewarded videos and a
 * promo channel manager. init builds them from the activity and the loaded config, and each
 * lifecycle event then goes to them in the fixed order fullscreen, video, promo. The activity is
 * held weakly, and UI actions are posted to its UI thread; most of them do nothing when the
 * activity is gone. Nearly every call is wrapped so exceptions are printed, not thrown, which
 * means a failure in one step skips the rest of that call. init must run first, since the other
 * methods use the managers it creates.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.channel.ChannelManager;
import app.ads.channels.AdCallback;
import app.ads.channels.FullscreenAdManager;
import app.ads.channels.VideoAdManager;
import app.ads.config.AdConfig2;
import app.net.fetch.ImageLoader;

import java.lang.ref.WeakReference;

@DoNotStripWithMembers
public class AdManager implements AdLifecycle {

    public static final AdManager INSTANCE = new AdManager();

    /**
     * Held weakly so this singleton does not keep a destroyed activity alive. Each use re-reads it
     * and may get null.
     */
    public WeakReference<Activity> activityRef;

    public FullscreenAdManager fullscreenAds;

    public VideoAdManager videoAds;

    public ChannelManager promoAds;

    /**
     * Catches Errors as well as Exceptions, so a failing step is only logged. The steps after it
     * in this method then do not run.
     */
    public void init(Activity activity, AdCallback callback) {
        try {
            activityRef = new WeakReference<Activity>(activity);

            // Config is loaded before the managers are built because their init methods read
            // AdConfig2.config.
            AdConfig2.init(activity);

            fullscreenAds = new FullscreenAdManager();
            videoAds = new VideoAdManager();
            promoAds = new ChannelManager();


            fullscreenAds.init(activity);
            videoAds.init(activity, callback);
            promoAds.start(activity, callback);

            ImageLoader.init(activity);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // One try covers all three managers, so if fullscreenAds throws, video and promo miss this
        // event. Before init, the null fields raise a NullPointerException that is caught and
        // logged.
        try {
            fullscreenAds.onStart();
            videoAds.onStart();
            promoAds.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            fullscreenAds.onStop();
            videoAds.onStop();
            promoAds.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            fullscreenAds.onPause();
            videoAds.onPause();
            promoAds.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            fullscreenAds.onResume();
            videoAds.onResume();
            promoAds.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            fullscreenAds.onDestroy();
            videoAds.onDestroy();
            promoAds.onDestroy();
            // Cleared after the managers, so later calls see a null activity and skip their UI
            // work.
            activityRef.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitial() {
        if (activityRef.get() != null) {
            // Posted to the UI thread because channels launch activities. showNext rotates the
            // starting channel on each call.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fullscreenAds.showNext();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns false on any exception, including a call made before init.
     */
    public boolean isVideoReady() {
        boolean ready = false;
        try {
            ready = videoAds.isVideoReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ready;
    }

    public void showRewardVideo(final int rewardId) {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The id is handed to VideoAdManager.showReward, which passes it to
                        // whichever channel shows.
                        videoAds.showReward(rewardId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void loadPromo(int quality) {
        try {
            promoAds.setQuality(quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showExitDialog() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // A fullscreen ad is started first, then an exit confirmation is built and
                        // titled with the app's own icon and label.
                        fullscreenAds.showAny();
                        PackageManager pm = activityRef.get().getPackageManager();
                        String packageName = activityRef.get().getPackageName();
                        Drawable icon = pm.getApplicationIcon(packageName);
                        CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
                        new AlertDialog.Builder(activityRef.get())
                                .setIcon(icon)
                                .setTitle(label)
                                .setMessage("Do you want to exit?")
                                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activityRef.get().finish();
                                    }
                                })
                                .setNegativeButton("Cancel", null)
                                .create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the dialog fails, the activity is still finished, so the
                        // exit request takes effect.
                        activityRef.get().finish();
                    }
                }
            });
        } else {
            // With no activity left, the whole process exits instead.
            System.exit(0);
        }
    }

    /**
     * Like the other methods, this does nothing once the activity is gone.
     */
    public void showAbout() {
        if (activityRef.get() == null) return;

        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // aboutText is treated as HTML by Html.fromHtml below.
                    String text = AdConfig2.config.aboutText;
                    PackageManager pm = activityRef.get().getPackageManager();
                    String packageName = activityRef.get().getPackageName();
                    Drawable icon = pm.getApplicationIcon(packageName);
                    CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));

                    LayoutInflater factory = activityRef.get().getLayoutInflater();
                    final View layout = factory.inflate(R.layout.over_ad_about, null, false);

                    ((TextView) layout.findViewById(R.id.over_ad_about_app_name)).setText(label);
                    layout.findViewById(R.id.over_ad_about_icon).setBackgroundDrawable(icon);
                    ((TextView) layout.findViewById(R.id.over_ad_about_text)).setText(Html.fromHtml(text));


                    // The dialog is created before the listener is set, so the close button can
                    // cancel this exact instance. setView with zero insets lets the layout fill
                    // the dialog.
                    final AlertDialog dialog = new AlertDialog.Builder(activityRef.get()).create();
                    layout.findViewById(R.id.over_ad_about_close_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    dialog.setView(layout, 0, 0, 0, 0);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void rateApp() {
        try {
            if (activityRef.get() != null) {
                AdUtils.openStore(activityRef.get(), activityRef.get().getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        try {
            // A null activity throws here; the catch logs it and the method returns false.
            ConnectivityManager connectivityManager = (ConnectivityManager) activityRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                if (netInfo != null && netInfo.length > 0) {
                    for (NetworkInfo aNetInfo : netInfo) {
                        // True as soon as any network reports CONNECTED. An empty or null list
                        // gives false.
                        if (aNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void share() {
        try {
            if (activityRef.get() != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Nice Play");
                // The config text and the store URL are joined directly, with no separator added.
                share.putExtra(Intent.EXTRA_TEXT, AdConfig2.config.shareText + AdUtils.getShareUrl(activityRef.get()));
                activityRef.get().startActivity(Intent.createChooser(share, "Share"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method does not check the activity first. A null activity throws inside the outer try,
     * and that exception is only logged.
     */
    public void showPromo(final int priority) {
        try {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        promoAds.setPriority(priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only the promo channel manager receives activity results.
            promoAds.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
