package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;

import r3.a_2;
import r3.m_2;
import typing.test.typing.quiz.typing.practice.MainActivity;

/**
 * Success callback for two update checks: mode 0 reacts to the install status, and any other mode
 * may launch the update flow.
 */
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
                final a_2 result1 = (a_2) o;
                if (result1.b == 11) {
                    activity.appUpdateManager.a();
                }
                break;
            default:
                final a_2 result = (a_2) o;
                if (result.a == 2) {
                    if (result.a(new m_2(1, false)) != null) {
                        try {
                            m_2 options = new m_2(1, false);
                            // start the update flow only once for this update info
                            if (result.a(options) != null && !result.i) {
                                result.i = true;
                                // The outcome of this flow comes back to the activity's result
                                // handler with request code 11.
                                activity.startIntentSenderForResult(result.a(options).getIntentSender(), 11, null, 0, 0, 0, null);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // A failed send is rethrown unchecked, so it crashes the callback
                            // instead of being silently dropped.
                            throw new RuntimeException(e);
                        }
                    }
                }
                break;
        }
    }
}
