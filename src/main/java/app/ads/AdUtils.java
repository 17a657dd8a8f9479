/*
 * Helpers for linking to this app's store page. They build a share URL, open a store link in the
 * Play Store app or, when that app is absent, in a browser, and check installed packages.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public class AdUtils {

    /**
     * @param context any context
     * @return Play Store link to this app, tagged as a share referral
     */
    public static String getShareUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&referrer=utm_source%3Dshare";
    }

    /**
     * @param context any context
     * @param url some link or code to app
     */
    public static void openStore(Context context, String url) {

        if(url.startsWith("http")) {
            url = url.replace("https://play.google.com/store/apps/details?id=", "");
            if(url.startsWith("http")) {
                openInBrowser(context, url);
                return;
            }
        } else if(url.startsWith("market://")) {
            if (isPlayStoreInstalled(context)) {
                openInPlayStore(context, url);
                return;
            } else {
                // Without the Play Store, a market details link is rewritten to the equivalent web
                // URL.
                url = url.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
                openInBrowser(context, url);
                return;
            }
        }

        // Reached for bare ids, including ids stripped from web store links above.
        if (isPlayStoreInstalled(context)) {
            url = "market://details?id=" + url;
            openInPlayStore(context, url);
        } else {
            url = "https://play.google.com/store/apps/details?id=" + url;
            openInBrowser(context, url);
        }
    }


    private static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the link start from a non-activity context.
        intent.setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openInPlayStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Restricting the intent to the Play Store package keeps other apps that handle market
        // links from opening it.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, "com.android.vending");
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        boolean flag;
        try {
            // getPackageInfo throws when the package is absent, so any exception counts as not
            // installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            flag = true;
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    public static String appendParams(Context context, String url) {
        Locale local = context.getResources().getConfiguration().locale;
        String l = local.getLanguage();
        String c = local.getCountry();

        // Starts the query with '?', so url must not already carry one. For example, "x" with
        // locale en_US gives "x?l=en&c=US&p=<hash>&s=<serial>&v=2".
        return url + "?l=" + l + "&c=" + c + "&p=" + context.getPackageName().hashCode()  + "&s=" + Build.SERIAL + "&v=2";
    }
}
