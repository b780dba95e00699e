/*
 * Entry screen. When the device is online, it requests consent information and reads this app's ad
 * settings from Firebase; when offline, it moves on at once. SplashDataListener copies the
 * settings into AppConfig, and SplashCallbacks objects receive the consent results.
 * loadAdsOrContinue and goToNextScreen form the exit path: premium users go to MainActivity and
 * everyone else goes to PurchaseActivity.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import config.AppConfig;

import consentbuilder.ConsentRequestBuilder;

import consentparams.ConsentRequestParams;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.InterstitialLoadListener;
import listeners.SplashCallbacks;

import typing.test.typing.quiz.typing.practice.MainActivity;
import typing.test.typing.quiz.typing.practice.R;

import util.AdHelper;

public class SplashActivity extends AppCompatActivity {
    public final AtomicBoolean adsChecked = new AtomicBoolean(false);
    /**
     * SplashDataListener also writes back through this reference, using the child key it found.
     */
    public DatabaseReference databaseRef;
    public zzl consentForm;
    /**
     * When this is non-null, loadAdsOrContinue skips loading another ad and navigates directly.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        databaseRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("DemoStudio");

        if (AdHelper.isNetworkAvailable(this)) {
            ConsentRequestBuilder builder = new ConsentRequestBuilder();
            builder.tagForUnderAgeOfConsent = false;
            ConsentRequestParams consentRequest = new ConsentRequestParams(builder);

            consentForm = zzc.zza(this).zzb();
            consentForm.requestConsentInfoUpdate(this, consentRequest, new SplashCallbacks(this),
                    new SplashCallbacks(this));

            SplashCallbacks listener = new SplashCallbacks(this);
            int[] installCountHolder = {0}; // Using array to store value in final variable
            String[] keyHolder = {""}; // Using array to store value in final variable

            // The query matches children whose appName is "TypingTest" and runs once.
            // SplashDataListener receives the holders and the listener, so it can keep the found
            // count and key.
            databaseRef.orderByChild("appName")
                    .equalTo("TypingTest")
                    .addListenerForSingleValueEvent(new SplashDataListener(this, installCountHolder, keyHolder, listener));

        } else {
            // Offline, this still goes through loadAdsOrContinue, which navigates at once because
            // the network check fails.
            loadAdsOrContinue();
        }
    }

    /**
     * Each early exit leads straight to goToNextScreen. A limit of 0 means no limit: with a limit
     * of 3 and 3 ads shown, loading is skipped, but with a limit of 0 and 10 shown, it still
     * loads.
     */
    public void loadAdsOrContinue() {
        if (!AdHelper.isNetworkAvailable(this) || AdHelper.isPremium(this) || !AppConfig.showInterstitial || interstitialAd != null) {
            goToNextScreen();
            return;
        }

        if (AppConfig.interstitialLimit != 0 && AppConfig.interstitialShownCount >= AppConfig.interstitialLimit) {
            goToNextScreen();
            return;
        }

        // The load result goes to InterstitialLoadListener, created with this activity and mode 0.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder()
                .build(), new InterstitialLoadListener(this, 0));
    }

    public void goToNextScreen() {
        if (AdHelper.isPremium(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PurchaseActivity.class));
        }

        // finish removes the splash screen from the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }
}
