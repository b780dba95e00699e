/*
 * One instance serves each exit screen button, and the mode tells them apart.
 */
package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import typing.test.typing.quiz.typing.practice.AdsIntegration.ExitScreen;

/**
 * The exit screen's buttons: 0 Yes leaves the app, 1 No goes back, 2 Rate opens the store page.
 */
public final class ExitScreenClickListener implements View.OnClickListener {
    public final ExitScreen activity;
    public final int mode;

    public ExitScreenClickListener(ExitScreen activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // finishAffinity closes this screen and every activity below it in the same task,
                // not only the exit screen.
                activity.finishAffinity();
                break;
            case 1:
                // Only the exit screen closes, which returns the user to the screen under it.
                activity.finish();
                break;
            default:
                // The store app first, the store's web page where no store app is installed, as
                // AboutUsActivity does.
                try {
                    // The store link is built from this app's own package name.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
        }
    }
}
