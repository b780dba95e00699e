/*
 * Maps mode 0 to 4 onto destination numbers 1 to 5, and any other mode onto 6. Each branch first
 * stores that number in the activity's key. It then shows the activity's interstitial ad if one is
 * held, or calls openActivity with the same number at once when the ad field is null. Because key
 * is written before either path, the choice is recorded whether or not the ad is shown.
 */
package app.listeners;

import android.view.View;

import typing.test.typing.quiz.typing.practice.MainActivity;

public final class InterstitialClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public InterstitialClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                activity.key=1;

                // A null field means no ad is held, so the destination opens without one.
                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                    activity.openActivity(1);
                }

                break;
            case 1:
                activity.key=2;

                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                    activity.openActivity(2);
                }
                break;

            case 2:
                activity.key=3;

                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                    activity.openActivity(3);
                }
                break;
            case 3:
                activity.key=4;

                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                     activity.openActivity(4);
                }
                break;

            case 4:

                activity.key=5;

                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                    activity.openActivity(5);
                }
                break;
            // Modes above 4 and negative modes all land here.
            default:

                activity.key=6;

                if (activity.interstitialAd != null) {

                    activity.interstitialAd.show(activity);

                }else{
                    activity.openActivity(6);
                }
                break;
        }
    }
}
