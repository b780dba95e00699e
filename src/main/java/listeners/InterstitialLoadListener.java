/*
 * Load callback for an interstitial whose mode fixes the host: mode 0 needs a SplashActivity and
 * any other mode a MainActivity. On load it attaches a full-screen callback that counts each show.
 * Both dismissal and a failure to show go through goOn, so the user moves on whether or not the ad
 * appears.
 */
package listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

import typing.test.typing.quiz.typing.practice.AdsIntegration.SplashActivity;
import typing.test.typing.quiz.typing.practice.MainActivity;

/**
 * Mode 0 (splash) shows the loaded interstitial and goes to the next screen when it is dismissed
 * or fails. Mode 1 (home) keeps it until an entry is tapped, then opens that entry's screen when
 * it is dismissed. A failed load goes on without an ad.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final int mode;

    public InterstitialLoadListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The callback is attached before the ad is shown or stored, so no show can happen without
        // it.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AppConfig.interstitialShownCount++;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                goOn();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                goOn();
            }
        });
        switch (mode) {
            case 0:
                SplashActivity splash = (SplashActivity) activity;
                splash.interstitialAd = interstitialAd;
                interstitialAd.show(splash);
                break;
            default:
                ((MainActivity) activity).interstitialAd = interstitialAd;
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (mode == 0) {
            ((SplashActivity) activity).goToNextScreen();
        } else {
            ((MainActivity) activity).interstitialAd = null;
        }
    }

    /**
     * Shared exit for both dismissal and a failure to show.
     */
    private void goOn() {
        switch (mode) {
            case 0:
                ((SplashActivity) activity).goToNextScreen();
                break;
            default:
                MainActivity main = (MainActivity) activity;
                // The used ad is dropped, then the entry whose key MainActivity kept is opened.
                main.interstitialAd = null;
                main.openActivity(main.key);
                break;
        }
    }
}
