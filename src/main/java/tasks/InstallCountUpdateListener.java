/*
 * Success listener for the install count write.
 */
package tasks;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import listeners.SplashCallbacks;

/**
 * Once the install count is written, this install is no longer the first start.
 */
public final class InstallCountUpdateListener implements OnSuccessListener<Void> {
    public final SplashCallbacks callbacks;

    public InstallCountUpdateListener(SplashCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onSuccess(Void unused) {
        // apply writes the flag asynchronously: the key "FirstTime" in the preferences file of the
        // same name is set to false.
        callbacks.activity.getSharedPreferences("FirstTime", Context.MODE_PRIVATE).edit().putBoolean("FirstTime", false).apply();
    }
}
