/*
 * Full-screen activity that displays one AdItem, which arrives as a serialized string extra. The
 * item is shown as a video (only for reward launches of a video item), as a web page, or as an
 * image layout with a close button. Video playback can end by completion, by an error or by back
 * press. Each of these measures watched progress to decide on a reward, then switches to the image
 * view of the same ad. When the activity is destroyed after enough was watched, the built-in video
 * channel's callback receives the reward id.
 */
package app.ads.channels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.VideoView;

import app.ads.R;
import app.ads.config.AdConfigParser.AdItem;

import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;

public class AdActivity extends AutoLayoutActivity
{
    public static final String EXTRA_AD = "a";
    public static final String EXTRA_REWARD_ID = "r";
    public static final String EXTRA_FULL_ONLY = "f";
    private WebView webView;
    private AdItem ad;

	/**
	 * Marks the launch as full-only, so even a video item is shown as a web page or image, and no
	 * reward id is set.
	 */
	public static void launch(Context context, AdItem ad) {
        try {
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra(EXTRA_AD, ad.serialize());
            intent.putExtra(EXTRA_FULL_ONLY, true);

            context.startActivity(intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves out the full-only flag so a video item plays. The reward id is read back in onCreate.
     */
    public static void launchReward(Context context, AdItem ad, int rewardId){
        try {
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra(EXTRA_AD, ad.serialize());
            intent.putExtra(EXTRA_REWARD_ID, rewardId);
            context.startActivity(intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
    private int rewardId;

    /**
     * Set by updateRewardStatus and read in onDestroy; the last measurement wins.
     */
    boolean needReward;
    private VideoView videoView;

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        try {

            // A missing or bad extra throws here, and the catch closes the activity.
            ad = AdItem.deserialize(getIntent().getStringExtra(EXTRA_AD));
            // Stays -1 when the activity was started through launch.
            rewardId = getIntent().getIntExtra(EXTRA_REWARD_ID, -1);
            boolean full = getIntent().getBooleanExtra(EXTRA_FULL_ONLY, false);
            // A video plays only when not full-only; otherwise a web item beats an image.
            if(!full && ad.video) {
                showVideo();
            } else if (ad.web) {
                showWeb(ad);
            } else {
                showImage(ad);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            finish();
        }
	}

    @SuppressLint("SetJavaScriptEnabled")
    private void showWeb(AdItem ad) {
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setAppCacheEnabled(true);
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        web.getSettings().setAppCachePath(cacheDir + "/web");
        // Content access and the hardware layer exist only from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web.getSettings().setAllowContentAccess(true);
            web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        this.webView = web;

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient();
        web.setWebChromeClient(webChromeClient);

        setContentView(web);
        web.loadUrl(ad.url);
    }

    private void showImage(AdItem ad) {
        setContentView(R.layout.over_ad_main);
        // The AdItem fills the inflated layout's views itself.
        ad.bind(findViewById(R.id.over_ad_main));

        // Closing the image view only finishes the activity; it does not change the reward
        // decision.
        findViewById(R.id.over_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void showVideo() {
        // Video ads always play in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        videoView = new VideoView(this);
        setContentView(videoView);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Skips starting playback if the video was already abandoned (videoView set to
                // null) before preparation finished.
                if(videoView != null)  { mp.start();}

            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The null check ensures that only the first of completion, error or back press
                // ends the video.
                if(videoView != null) {
                    // Progress is measured before stopPlayback, while the player still reports its
                    // position.
                    updateRewardStatus();
                    videoView.stopPlayback();
                    videoView = null;
                    showImage(ad);
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if(videoView != null) {
                    updateRewardStatus();
                    videoView.stopPlayback();
                    videoView = null;
                    showImage(ad);
                }

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

        videoView.setVideoURI(Uri.parse(ad.url));
    }



    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    // the reward is earned once more than 80% of the video was watched
    private void updateRewardStatus() {
        float currentPos = videoView.getCurrentPosition();
        float totalPos = videoView.getDuration();

        // For example, 25 s watched of a 30 s video gives 0.83 and earns the reward; 20 s gives
        // 0.67 and does not.
        if(currentPos / totalPos > 0.8f) {
            needReward = true;
        } else {
            needReward = false;
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press during a video ends it and shows the image view instead of leaving. A
        // further press then leaves the activity.
        if(webView != null) {
            removeWebView();
            super.onBackPressed();
        } else if (videoView != null) {
            updateRewardStatus();
            videoView.stopPlayback();
            videoView = null;
            showImage(ad);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if(needReward) {
            try {
                // The reward always goes through the built-in video ad's callback, with the id
                // taken from the launch intent.
                DefaultVideoAd.INSTANCE.callback.onReward(rewardId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        removeWebView();
        super.onDestroy();
    }

    private void removeWebView() {
        if(webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
