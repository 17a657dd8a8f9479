package app.ads.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad config: the shipped one from assets until the remote one replaces it.
 */
public class AdConfig2 {

    public static final String ASSET = "ad_config.json";

    /**
     * Volatile, so a config replaced on another thread is seen by readers. Take one reference
     * before reading several fields.
     */
    public static volatile AdConfig2 config = new AdConfig2();

    /**
     * Null until init runs; every AdItem image and icon check needs it.
     */
    public static CacheHelper helper;

    public String aboutText = "";
    public String shareText = "";
    public Server server = new Server();
    public Channels channels = new Channels();
    public AdConfigParser.ChannelType channelType;
    public List<AdConfigParser.AdItem> ads = new ArrayList<>();

    public static class Server {
        public String url;
    }

    public static class Channels {
        // each entry is a two-letter channel code followed by that channel's ad unit id
        public List<String> full = new ArrayList<>();
        public List<String> video = new ArrayList<>();
    }

    /**
     * Loads the shipped config synchronously, so the channel managers can read it right after.
     */
    public static void init(Context context) throws IOException {
        helper = new CacheHelper(context.getCacheDir());
        InputStream in = context.getAssets().open(ASSET);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // If parsing throws, the assignment is skipped and the previous config stays in place.
            config = AdConfigParser.parse(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }

    /**
     * Downloaded images, kept as files in the app's cache dir under a name taken from their URL.
     */
    public static class CacheHelper {
        final File dir;

        CacheHelper(File dir) {
            this.dir = dir;
        }

        public void put(String url, Bitmap bitmap) {
            // The temp name comes from the final name, e.g. ad_ff.png.tmp for a URL whose hashCode
            // is 255.
            File tmp = new File(dir, file(url).getName() + ".tmp");
            try {
                FileOutputStream out = new FileOutputStream(tmp);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // A failed write throws before the rename, so the final file is never replaced by
                // a partial one.
                throw new RuntimeException(e);
            }
            // Renamed only once complete, so a reader never sees half a file.
            tmp.renameTo(file(url));
        }

        public boolean has(String url) {
            // A null URL counts as not cached, so an item without an icon never reports its icon
            // loaded.
            return url != null && file(url).exists();
        }

        public Bitmap get(String url) {
            // Returns null if the file is absent or cannot be decoded, so check has first.
            return BitmapFactory.decodeFile(file(url).getPath());
        }

        File file(String url) {
            // Negative hashCodes give eight hex digits, e.g. -1 becomes ad_ffffffff.png.
            return new File(dir, "ad_" + Integer.toHexString(url.hashCode()) + ".png");
        }
    }
}
