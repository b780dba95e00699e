/*
 * Handles the one-time Firebase read of this app's ad settings. Every matching child overwrites
 * the static AppConfig flags, forces them off for premium users, and stores its install count and
 * key in the one-element arrays shared with SplashActivity. After the loop, on a first launch, it
 * writes installCount + 1 back under the last key it saw. The callback supplies the activity whose
 * preferences and databaseRef are used for that write.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import listeners.SplashCallbacks;

import tasks.InstallCountUpdateListener;

import util.AdHelper;

public final class SplashDataListener implements ValueEventListener {
    public final SplashActivity activity;
    public final int[] installCountHolder;
    public final String[] keyHolder;
    public final SplashCallbacks callback;

    public SplashDataListener(SplashActivity activity, int[] installCountHolder, String[] keyHolder, SplashCallbacks callback) {
        this.activity = activity;
        this.installCountHolder = installCountHolder;
        this.keyHolder = keyHolder;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Handle the retrieved data
        for (DataSnapshot appSnapshot : dataSnapshot.getChildren()) {
            // getValue maps the child's fields onto a DataModel.Data object.
            DataModel.Data retrievedData = appSnapshot.getValue(DataModel.Data.class);

            // Access the values of each field within the 'Data' object
            AppConfig.showBanner = retrievedData.isShowBanner();
            AppConfig.showInterstitial = retrievedData.isShowInterstitial();
            AppConfig.showNative = retrievedData.isShowNative();
            AppConfig.interstitialLimit = retrievedData.getInterstitialCount();
            // Resetting the shown count on every fetch makes the interstitial limit apply afresh
            // from this launch.
            AppConfig.interstitialShownCount = 0;

            // Premium overrides whatever the database says, so no ad type is shown to a premium
            // user.
            if (AdHelper.isPremium(activity.getApplicationContext())) {
                AppConfig.showBanner = false;
                AppConfig.showInterstitial = false;
                AppConfig.showNative = false;
            }

            // When several children match, the last one wins: children with counts 5 and then 9
            // leave the holders at 9 and the second child's key.
            installCountHolder[0] = retrievedData.getInstallCount();
            keyHolder[0] = appSnapshot.getKey();

            Log.e("AA", AppConfig.showBanner + " " + AppConfig.showInterstitial + " " + AppConfig.showNative + "  " + AppConfig.interstitialLimit + " " + keyHolder[0] + "  " + installCountHolder[0]);
        }

        // When no child matched, the holders still hold the values SplashActivity created them
        // with.
        String firstTimeKey = keyHolder[0];
        int firstTimeInstallCount = installCountHolder[0];

        SplashCallbacks listener = callback;
        SplashActivity activity = listener.activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        // A missing flag reads as true, so a launch on which the flag was never written counts as
        // a first launch.
        boolean isFirstTime = sharedPreferences.getBoolean("FirstTime", true);

        if (isFirstTime) {
            Log.e("AA", firstTimeInstallCount + "");

            // Update the install count using the key retrieved during the fetch
            Map<String, Object> updateData = new HashMap<>();
            // The new value is the read count plus one: a stored 41 is written back as 42.
            updateData.put("installCount", firstTimeInstallCount + 1);

            activity.databaseRef.child(firstTimeKey).updateChildren(updateData)
                    .addOnSuccessListener(new InstallCountUpdateListener(listener));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A failed read is only printed, so AppConfig keeps the values it already had.
        System.out.println("The read failed: " + databaseError.getMessage());
    }
}
