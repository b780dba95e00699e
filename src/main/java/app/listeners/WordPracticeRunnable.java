/*
 * Runs one of two jobs for the word practice screen, selected by the mode given at construction.
 * Mode 0 builds an adaptive banner ad sized to its container and loads it. Any other mode updates
 * the speed label and reposts the same instance on the activity's handler every second.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import typing.test.typing.quiz.typing.practice.WordPracticeActivity;

public final class WordPracticeRunnable implements Runnable {
    // 0 = load the banner ad, anything else = speed update
    public final int mode;
    public final WordPracticeActivity adump;

    public WordPracticeRunnable(WordPracticeActivity acvity, int mode) {
        this.mode = mode;
        this.adump = acvity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                adump.adView = new AdView(adump);
                adump.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // Existing views are removed first, so running mode 0 again leaves only the new
                // banner in the container.
                adump.adViewContainer.removeAllViews();
                adump.adViewContainer.addView(adump.adView);
                Display display = adump.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Widths are converted from pixels to density-independent units: a 1080 px
                // container at density 3.0 gives 360. A container that has not been laid out yet
                // reports 0, so the screen width is used instead.
                float widthPixels = ((float) outMetrics.widthPixels) / outMetrics.density;
                float adWidth = ((float) adump.adViewContainer.getWidth()) / outMetrics.density;
                if (adWidth == 0.0f) {
                    adWidth = widthPixels;
                }
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adump, (int) adWidth);
                adump.adView.setAdSize(adSize);
                adump.adView.loadAd(new AdRequest.Builder().build());
                return;
            }
            default: {
                // elapsedSeconds goes up by one each run, once a second.
                int elapsed = adump.elapsedSeconds;
                // num, the committed words, is shown as is for the first 60 runs, then per elapsed
                // minute: 300 at 120 runs shows 150.
                if (elapsed <= 60) {
                    adump.speedView.setText("" + adump.num);
                } else {
                    float minutes = elapsed / 60f;
                    // Math.round rounds to the nearest whole number rather than truncating.
                    adump.speedView.setText("" + Math.round(adump.num / minutes));
                }
                adump.elapsedSeconds++;
                adump.handler.postDelayed(this, 1000L);
                return;
            }
        }
    }
}
