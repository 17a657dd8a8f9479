/*
 * Turns the config JSON into a new AdConfig2 whose fields start at their defaults and are filled
 * only from the keys that are present. AdItem reads its fields from one JSON object, and serialize
 * writes them back under the same keys so that deserialize can rebuild the item. Whether an item
 * counts as loaded depends on the image cache in AdConfig2.helper, so AdConfig2.init must run
 * before these checks or bind are used.
 */
package app.ads.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdUtils;
import app.ads.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the ad config from its JSON form.
 */
public class AdConfigParser {

    /**
     * The pay channel, loaded by its class name.
     */
    public static class ChannelType {
        /**
         * This key is required whenever a channelType object is present; without it getString
         * throws and the whole parse fails.
         */
        public String className;
    }

    /**
     * Invalid JSON throws IllegalArgumentException, so a fetch that gets it is retried.
     */
    public static AdConfig2 parse(String json) {
        try {
            // Any JSONException raised while the config is built, including from a root that is
            // not an object, ends up in the catch below, so a partly filled config is never
            // returned.
            JSONObject root = new JSONObject(json);
            AdConfig2 config = new AdConfig2();
            // optString without a fallback gives an empty string for a missing key, so aboutText
            // and shareText are never null.
            config.aboutText = root.optString("about");
            config.shareText = root.optString("share");
            JSONObject server = root.optJSONObject("server");
            // Both a missing server object and a missing url leave server.url null.
            if (server != null) config.server.url = server.optString("url", null);
            JSONObject channels = root.optJSONObject("channels");
            if (channels != null) {
                addStrings(channels.optJSONArray("full"), config.channels.full);
                addStrings(channels.optJSONArray("video"), config.channels.video);
            }
            JSONObject type = root.optJSONObject("channelType");
            if (type != null) {
                config.channelType = new ChannelType();
                config.channelType.className = type.getString("className");
            }
            JSONArray ads = root.optJSONArray("ads");
            // A missing "ads" array leaves the list empty, and an element that is not an object
            // aborts the parse.
            for (int i = 0; ads != null && i < ads.length(); i++) {
                config.ads.add(AdItem.fromJson(ads.getJSONObject(i)));
            }
            return config;
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad ad config", e);
        }
    }

    /**
     * A null array adds nothing. Otherwise the strings are appended in array order to lists that
     * start out empty.
     */
    private static void addStrings(JSONArray array, List<String> into) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) into.add(array.getString(i));
    }

    /**
     * One built-in ad: an image, and a video or a web page at url, for the app in packageName.
     */
    public static class AdItem {
        public boolean video;
        public boolean web;
        public String url;
        public String image;
        public String icon;
        public String name;
        public String packageName;

        /**
         * A missing boolean reads as false and a missing string as null.
         */
        static AdItem fromJson(JSONObject json) {
            AdItem item = new AdItem();
            item.video = json.optBoolean("video");
            item.web = json.optBoolean("web");
            item.url = json.optString("url", null);
            item.image = json.optString("image", null);
            item.icon = json.optString("icon", null);
            item.name = json.optString("name", null);
            item.packageName = json.optString("package", null);
            return item;
        }

        /**
         * org.json drops a key whose value is null, so null fields are left out here and come back
         * as null through fromJson. For example, an item with no icon round-trips with icon still
         * null.
         */
        public String serialize() {
            try {
                return new JSONObject().put("video", video).put("web", web).put("url", url)
                        .put("image", image).put("icon", icon).put("name", name)
                        .put("package", packageName).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Text that is not a JSON object throws IllegalArgumentException.
         */
        public static AdItem deserialize(String serialized) {
            try {
                return fromJson(new JSONObject(serialized));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public boolean isInstalled(Context context) {
            return AdUtils.isPackageInstalled(context, packageName);
        }

        /**
         * has returns false for a null URL, so an item without an image never counts as loaded.
         */
        public boolean isImageLoaded() {
            return AdConfig2.helper.has(image);
        }

        public boolean isIconLoaded() {
            return AdConfig2.helper.has(icon);
        }

        /**
         * An ad can be shown once its image is cached; the icon is optional.
         */
        public boolean isLoaded() {
            return isImageLoaded();
        }

        /**
         * Shows the cached image, icon and app name in the over_ad_main layout; the action button
         * opens the store for the app.
         */
        public void bind(ViewGroup root) {
            final Context context = root.getContext();
            // The image is decoded from the cache file, so this expects isLoaded to be true
            // beforehand.
            root.setBackgroundDrawable(new BitmapDrawable(context.getResources(), AdConfig2.helper.get(image)));
            // The icon is optional. When it is not cached, the ImageView keeps whatever it already
            // showed.
            if (isIconLoaded()) {
                Bitmap iconBitmap = AdConfig2.helper.get(icon);
                ((ImageView) root.findViewById(R.id.over_ad_icon)).setImageBitmap(iconBitmap);
            }
            ((TextView) root.findViewById(R.id.over_ad_app_name)).setText(name);
            root.findViewById(R.id.over_ad_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context is captured as final for the listener. openStore accepts a bare
                    // package name, which the tests turn into a store link.
                    AdUtils.openStore(context, packageName);
                }
            });
        }
    }
}
