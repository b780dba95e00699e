/*
 * Builds a new banner AdView, stores it on the host activity and places it as the only child of
 * that activity's ad container, then sizes and loads it. The mode picks the host type: the
 * activity must be a TestResultActivity for mode 17 and an ExitScreen for any other value, or the
 * cast fails.
 */
package app.listeners;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import typing.test.typing.quiz.typing.practice.AdsIntegration.ExitScreen;
import typing.test.typing.quiz.typing.practice.TestResultActivity;

/**
 * Loads the banner into ad_view_container: mode 17 on the results list, mode 15 on the exit
 * screen.
 */
public final class BannerAdRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public BannerAdRunnable(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        AdView adView = new AdView(activity);
        FrameLayout container;
        switch (mode) {
            case 17:
                ((TestResultActivity) activity).adView = adView;
                container = ((TestResultActivity) activity).adViewContainer;
                break;
            default:
                ((ExitScreen) activity).adView = adView;
                container = ((ExitScreen) activity).adViewContainer;
                break;
        }
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clears any earlier banner so that repeated runs never stack views.
        container.removeAllViews();
        container.addView(adView);
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // fall back to the screen width while the container is not laid out yet
        float adWidthPixels = container.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size takes the width in dp: a 1080-pixel container at density 2.75 gives
        // 1080 / 2.75 ≈ 392.7, cast down to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
