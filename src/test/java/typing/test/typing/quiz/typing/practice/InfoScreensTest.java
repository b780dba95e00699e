/*
 * Robolectric tests of the about screen, the privacy page, the exit screen and the registration of
 * the crash pre-handler. Link tests first run with Robolectric's default, where any intent can be
 * started, then call onlyABrowser so only the web store page resolves, which exercises the
 * fallback from the store app to the browser. The privacy test drives the WebViewClient callbacks
 * by hand. The last test goes through java.util.ServiceLoader to find PreHandlerExceptionHandler
 * among the CoroutineExceptionHandler services.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import app.crash.PreHandlerExceptionHandler;

import config.AppConfig;

import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import typing.test.typing.quiz.typing.practice.AdsIntegration.AboutUsActivity;
import typing.test.typing.quiz.typing.practice.AdsIntegration.ExitScreen;
import typing.test.typing.quiz.typing.practice.AdsIntegration.PrivacyPolicyActivity;

/** About, the privacy page, the exit screen and the crash pre-handler. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * onlyABrowser registers a resolver for exactly this URI, so the screens must build the same
     * string for the fallback to be found.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=typing.test.typing.quiz.typing.practice";

    /** Only the web page can be opened: there is no store app. */
    static void onlyABrowser() {
        // With checkActivities on, starting an intent nothing resolves throws
        // ActivityNotFoundException, so the store-app intent fails and only the page registered
        // below can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        // A ResolveInfo with just a package and activity name is enough for the shadow package
        // manager to treat this ACTION_VIEW intent as resolvable.
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
    }

    @Test
    public void aboutSharesRatesShowsLicencesAndOpensPrivacy() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0.0", ((android.widget.TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        activity.findViewById(R.id.btnShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT; its text must end
        // with the package name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

        // From here on only the web page resolves, so rating must open it instead of a store app.
        onlyABrowser();
        activity.findViewById(R.id.btnRateApp).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.findViewById(R.id.btnLicence).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The licence dialog's custom view is a WebView; the HTML given to loadDataWithBaseURL
        // must list the notices, checked by one library name.
        WebView notices = (WebView) shadowOf(dialog).getView();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(notices).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains("Apache Commons IO"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal goes through a Handler message, so the looper is drained before
        // isShowing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.privacyLinkView.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPageLoadsWithTheLoadingDialog() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The page URL is already loaded once setup has run.
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals("https://apps.example/privacy-policy", url);

        // Robolectric's WebView fetches nothing, so the client's callbacks are called by hand:
        // start must show the static loading dialog, finish must dismiss it and clear isFetching.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, url, null);
        assertTrue(PrivacyPolicyActivity.loadingDialog.isShowing());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, url);
        assertFalse(PrivacyPolicyActivity.loadingDialog.isShowing());
        assertFalse(activity.isFetching);
    }

    @Test
    public void exitScreenButtons() {
        // No @Before resets AppConfig in this class, so the banner flag is set here explicitly.
        AppConfig.showBanner = false;
        ExitScreen yes = Robolectric.buildActivity(ExitScreen.class).setup().get();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        ExitScreen no = Robolectric.buildActivity(ExitScreen.class).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());

        ExitScreen rate = Robolectric.buildActivity(ExitScreen.class).setup().get();
        rate.findViewById(R.id.btnRateApp).performClick();
        // Before onlyABrowser any intent can start, so the first choice, the market URI for this
        // package, is what gets started.
        assertEquals("market://details?id=" + rate.getPackageName(), shadowOf(rate).getNextStartedActivity().getData().toString());
        onlyABrowser();
        // The same screen, once only the browser resolves, falls back to the web store page.
        rate.findViewById(R.id.btnRateApp).performClick();
        assertEquals(STORE_PAGE, shadowOf(rate).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theCoroutineLibraryFindsTheCrashPreHandler() {
        boolean found = false;
        // Loads through the class loader of CoroutineExceptionHandler; found becomes true once any
        // listed handler is the pre-handler and stays true.
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader())) {
            found |= handler instanceof PreHandlerExceptionHandler;
        }
        assertTrue(found);
    }
}
