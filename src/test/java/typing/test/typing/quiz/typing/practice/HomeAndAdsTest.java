/*
 * Robolectric tests of the home screen. Each entry button and menu item must start its screen, and
 * an interstitial is loaded only while the shown count is under the limit. An entry also passes
 * through a loaded interstitial, the update listener starts or completes updates, and banners
 * appear only with ads on and no premium flag. AppConfig's fields are static and outlive a test,
 * so every test starts from resetSettings. The helpers build an activity, drain the main looper
 * and read the next started intent.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.listeners.MainActivityUpdateListener;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import typing.test.typing.quiz.typing.practice.AdsIntegration.AboutUsActivity;
import typing.test.typing.quiz.typing.practice.AdsIntegration.ExitScreen;

/** The home screen, and the banners and interstitials. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndAdsTest {
    @Before
    public void resetSettings() {
        // With every flag false and the limit at 0, a test that sets nothing sees ads switched
        // off.
        AppConfig.showBanner = AppConfig.showInterstitial = AppConfig.showNative = false;
        AppConfig.interstitialLimit = AppConfig.interstitialShownCount = 0;
    }

    static String next(Activity activity) {
        // Pops the next started intent and returns its target class; if nothing was started the
        // null intent throws, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever was posted to the main looper during setup, so the assertions see the
        // activity after that work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void entriesMenuAndBackOpenTheirScreens() {
        MainActivity activity = home();
        assertNull(activity.interstitialAd);
        // ids and screens are parallel arrays: the button at index i must open the screen at index
        // i, e.g. btnWordGame opens StartGameActivity.
        int[] ids = {R.id.btnWordPractice, R.id.btnDoTheTest, R.id.btnTestResult, R.id.btnCharPractice, R.id.btnSentencePractice, R.id.btnWordGame};
        Class<?>[] screens = {WordPracticeActivity.class, TestActivity.class, TestResultActivity.class, CharacterPracticeActivity.class, SentencePracticeActivity.class, StartGameActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(activity));
        }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_info));
        assertEquals(AboutUsActivity.class.getName(), next(activity));
        // Back from home is expected to open the exit screen rather than close the app.
        activity.onBackPressed();
        assertEquals(ExitScreen.class.getName(), next(activity));
    }

    @Test
    public void anEntryGoesThroughALoadedInterstitial() {
        // Set before home() builds the activity, so the activity reads it while starting.
        AppConfig.showInterstitial = true;
        MainActivity activity = home();
        assertNotNull(activity.interstitialAd);

        activity.findViewById(R.id.btnTestResult).performClick();
        assertEquals(TestResultActivity.class.getName(), next(activity));
        // After the entry the ad reference is cleared and the shared count goes from 0 to 1, while
        // the target screen still opens.
        assertNull(activity.interstitialAd);
        assertEquals(1, AppConfig.interstitialShownCount);
    }

    @Test
    public void interstitialsStopAtTheLimit() {
        AppConfig.showInterstitial = true;
        AppConfig.interstitialLimit = 3;
        // A count of 2 is under the limit of 3, so a load still happens; each home() call builds a
        // fresh activity that reads the current values.
        AppConfig.interstitialShownCount = 2;
        assertNotNull(home().interstitialAd);
        AppConfig.interstitialShownCount = 3;
        // At 3 the count reaches the limit and no interstitial is loaded.
        assertNull(home().interstitialAd);
    }

    @Test
    public void updateListenersStartTheFlowAndInstallTheDownload() throws Exception {
        MainActivity activity = home();
        // Play Core's fake manager replaces the activity's own, so update availability and flow
        // state can be driven by hand; setUpdateAvailable(2) offers version code 2.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.updateManager = fake;
        fake.setUpdateAvailable(2);

        new MainActivityUpdateListener(activity, 1).onSuccess(fake.getAppUpdateInfo().getResult());
        // With 1 passed to the listener, the fake must report the immediate flow as visible.
        assertTrue(fake.isImmediateFlowVisible());

        // A flexible update downloaded in the background is installed on the next check.
        FakeAppUpdateManager flexible = new FakeAppUpdateManager(activity);
        activity.updateManager = flexible;
        flexible.setUpdateAvailable(2);
        // defaultOptions(0) requests Play Core's flexible type; the fake then steps through
        // acceptance, download start and completion, so the info fetched next reports a downloaded
        // update.
        flexible.startUpdateFlowForResult(flexible.getAppUpdateInfo().getResult(), activity, AppUpdateOptions.defaultOptions(0), 11);
        flexible.userAcceptsUpdate();
        flexible.downloadStarts();
        flexible.downloadCompletes();
        AppUpdateInfo downloaded = flexible.getAppUpdateInfo().getResult();
        new MainActivityUpdateListener(activity, 0).onSuccess(downloaded);
        // The fake shows the install splash only after completeUpdate, so this checks that the
        // listener given 0 completes an already downloaded update.
        assertTrue(flexible.isInstallSplashScreenVisible());
    }

    static View bannerOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup container = activity.findViewById(R.id.ad_view_container);
        // Returns child 0 of the ad container, or null when nothing was added; the banner checks
        // rely on the AdView being the first child.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void bannersShowOnlyWhenAdsAreOnAndTheUserIsNotPremium() {
        AppConfig.showBanner = true;
        Class<?>[] screens = {SentencePracticeActivity.class, WordPracticeActivity.class, CharacterPracticeActivity.class, TestResultActivity.class, ExitScreen.class};
        for (Class<?> screen : screens) {
            // Every screen listed must put an AdView in its container while banners are on; the
            // class name labels a failure.
            assertTrue(screen.getName(), bannerOf(screen.asSubclass(Activity.class)) instanceof AdView);
        }

        AppConfig.showBanner = false;
        assertNull(bannerOf(SentencePracticeActivity.class));

        AppConfig.showBanner = true;
        // Writes the same preference AdHelper.isPremium reads, so from here on the user counts as
        // premium.
        StartAndPurchaseTest.premium();
        assertNull(bannerOf(WordPracticeActivity.class));
        // With banners on but the user premium, neither screen adds a banner.
        assertNull(bannerOf(ExitScreen.class));
    }
}
