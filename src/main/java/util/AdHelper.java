/*
 * Decides whether ads may load by combining a live network connection from ConnectivityManager
 * with the premium flag kept in shared preferences; isAdFree and canLoadAds forward to isPremium
 * and canShowAds.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The checks that decide whether ads are loaded: a network is up and the user is not premium.
 */
public final class AdHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null active network both yield false, so neither case throws here.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The flag that PurchaseActivity.unlockPremium writes.
     */
    public static boolean isPremium(Context context) {
        // Mode 0 is private preferences; a missing key reads as false, so a fresh install counts
        // as not premium.
        return context.getSharedPreferences("isPremium_const", 0).getBoolean("isPremium", false);
    }

    public static boolean isAdFree(Context context) {
        return isPremium(context);
    }

    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context) && !isPremium(context);
    }

    public static boolean canLoadAds(Context context) {
        return canShowAds(context);
    }
}
