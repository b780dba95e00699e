/*
 * Runs one of two jobs for the sentence practice screen, chosen by mode. Mode 0 creates a banner
 * AdView as the sole child of the ad container, sizes it as an anchored adaptive banner for the
 * container width in dp and loads an ad. Other modes are the speed ticker that the text watcher
 * posts on the first keystroke of sentence practice. Each run shows words per minute from the
 * typed word count and the cursor field, which counts ticks, then increments cursor and reposts
 * itself one second later.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import typing.test.typing.quiz.typing.practice.SentencePracticeActivity;

public final class SentencePracticeRunnable implements Runnable {
    public final int mode;
    public final SentencePracticeActivity activity;

    public SentencePracticeRunnable(SentencePracticeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void run(){
        switch (mode){
            case 0:
                activity.adView = new AdView(activity);
                activity.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // Removing old children first keeps exactly one banner in the container.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adView);

                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;

                // fall back to the screen width while the container is not laid out yet
                float adWidthPixels = activity.adContainer.getWidth();
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Pixels are turned into dp and truncated: a 720 px width at density 2.0 gives
                // 360.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                activity.adView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                activity.adView.loadAd(adRequest);
                break;
            default:
                // Within the first 60 ticks the word count itself is shown as the speed.
                if (activity.cursor <= 60) {
                    activity.speedText.setText("" + activity.typedWordCount);
                }else {
                    // Past 60 ticks the count is divided by the elapsed minutes: 150 words at 90
                    // ticks shows 100.
                    float speed = activity.typedWordCount / (activity.cursor / 60f);
                    activity.speedText.setText("" + Math.round(speed));
                }
                // Reposting on the same handler keeps the tick going once a second until it is
                // removed from that handler.
                activity.cursor++;
                activity.handler.postDelayed(this,1000);
                break;
        }
    }
}
