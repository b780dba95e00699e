package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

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
        // A downloaded update is installed, as MainActivityUpdateListener's mode 0 does.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.updateManager.completeUpdate();
        }
    }
}
