/*
 * Success callback for Play Core app update checks, with two jobs chosen by mode. The result is
 * cast to AppUpdateInfo in both branches, so the callback only fits tasks that yield that type.
 * Mode 0 finishes an update that has already been downloaded. Any other mode starts the immediate
 * update flow from the activity, but only when an update is available and the immediate type is
 * allowed for it; otherwise it does nothing.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import typing.test.typing.quiz.typing.practice.MainActivity;

public final class MainActivityUpdateListener implements OnSuccessListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityUpdateListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onSuccess(Object o) {
        switch (mode){
            case 0:
                final AppUpdateInfo result1 = (AppUpdateInfo) o;
                // Any other status, such as one still downloading, leaves things as they are.
                if (result1.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.updateManager.completeUpdate();
                }
                break;
            default:
                final AppUpdateInfo result = (AppUpdateInfo) o;
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                        try {
                            AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE);
                            // The flow starts only once for this update info. Its outcome comes
                            // back to the activity's result handler with request code 11.
                            activity.updateManager.startUpdateFlowForResult(result, activity, options, 11);
                        } catch (IntentSender.SendIntentException e) {
                            // A failure to send the flow's intent leaves the callback as an
                            // unchecked exception.
                            throw new RuntimeException(e);
                        }
                    }
                }
                break;
        }
    }
}
