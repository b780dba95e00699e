/*
 * Receives the consent information result for the splash screen.
 */
package listeners;

import com.google.android.gms.internal.consent_sdk.zzl;

import typing.test.typing.quiz.typing.practice.AdsIntegration.SplashActivity;

/**
 * The consent answer, success or failure, goes on to loading ads (or the next screen) once.
 */
public final class SplashCallbacks implements zzl.OnConsentInfoUpdateSuccessListener, zzl.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        continueOnce();
    }

    @Override
    public void onConsentInfoUpdateFailure(String message) {
        continueOnce();
    }

    private void continueOnce() {
        // compareAndSet lets only the first caller through, so a success and a failure together,
        // or repeated answers, start loading only once.
        if (activity.adsChecked.compareAndSet(false, true)) {
            activity.loadAdsOrContinue();
        }
    }
}
