/*
 * Walks the app's screens as a launch would: from SplashActivity with an ACTION_MAIN intent it
 * builds each screen, drains the main looper and prints its name. It then takes the next intent
 * that screen started as the next screen. The walk stops when a screen starts nothing or after ten
 * screens, which bounds a loop between screens.
 */
package typing.test.typing.quiz.typing.practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import typing.test.typing.quiz.typing.practice.AdsIntegration.SplashActivity;

/**
 * Starts the app as its launcher does, inside Robolectric, and follows each screen that opens the
 * next one, printing every screen reached. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Class<? extends Activity> screen = SplashActivity.class;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; screen != null && i < 10; i++) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen reached: " + screen.getSimpleName());
            // The started intent is reused as-is for the next build, so its extras reach the next
            // screen.
            intent = shadowOf(activity).getNextStartedActivity();
            screen = null;
            if (intent != null) {
                try {
                    screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    // A class named by an intent but not loadable stops the walk with an
                    // exception.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
