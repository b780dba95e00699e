/*
 * Shows an exit confirmation screen with yes and no buttons and a rate row. Each gets an
 * ExitScreenClickListener with its own code: 0, 1 or 2. A banner runnable is posted only when both
 * AdHelper.canLoadAds and AppConfig.showBanner allow it. adView follows the pause, resume and
 * destroy lifecycle, but this class never assigns it, so those calls act only once something else
 * sets the field.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import util.AdHelper;

import typing.test.typing.quiz.typing.practice.R;

import app.listeners.BannerAdRunnable;

import callbacks.ExitScreenClickListener;

import config.AppConfig;

public class ExitScreen extends AppCompatActivity {

    public FrameLayout adViewContainer;
    public AdView adView;
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit_screen);
        adViewContainer = findViewById(R.id.ad_view_container);

        // Posting to the container defers the banner work until the view is attached to its window
        // and has been through layout.
        if(AdHelper.canLoadAds(this) && AppConfig.showBanner)
            adViewContainer.post(new BannerAdRunnable(this, 15));



        LinearLayout rateBtn = (LinearLayout) findViewById(R.id.btnRateApp);
        Button yesBtn = (Button) findViewById(R.id.btnYes);
        Button noBtn = (Button) findViewById(R.id.btnNo);

        // The int codes 0, 1 and 2 are all that tells the shared listener class which control was
        // tapped.
        yesBtn.setOnClickListener(new ExitScreenClickListener(this, 0));
        noBtn.setOnClickListener(new ExitScreenClickListener(this,1));
        rateBtn.setOnClickListener(new ExitScreenClickListener(this,2));
    }


    @Override
    public final void onPause() {
        // The null check covers the case where no banner was ever created and adView is still
        // unset.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
