package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import typing.test.typing.quiz.typing.practice.MainActivity;

/**
 * Holds the activity so it can be registered as the update manager's install state listener.
 */
public final class MainActivityRef implements InstallStateUpdatedListener {
    public final MainActivity activity;
    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // 11 is InstallStatus.DOWNLOADED: the update is installed, as MainActivityUpdateListener's
        // mode 0 does.
        if (state.installStatus() == 11) {
            activity.updateManager.completeUpdate();
        }
    }
}
