/*
 * Web view client for the privacy screen that pairs a loading dialog with the first page load. The
 * activity's isFetching flag gates the dialog and is cleared on the first finished load.
 */
package callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import typing.test.typing.quiz.typing.practice.AdsIntegration.PrivacyPolicyActivity;

/**
 * Shows the loading dialog while the privacy page is being fetched and dismisses it when the page
 * has loaded.
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The dialog appears only while the first fetch is pending, and never once the activity is
        // finishing.
        if (activity.isFetching && !activity.isFinishing()) {
            PrivacyPolicyActivity.loadingDialog = ProgressDialog.show(activity, null, activity.loadingMessage, true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cleared on any finished load, so later navigations start no new dialog.
        activity.isFetching = false;
        // The static dialog may be null or already closed; both checks guard the dismiss.
        if (PrivacyPolicyActivity.loadingDialog != null && PrivacyPolicyActivity.loadingDialog.isShowing()) {
            PrivacyPolicyActivity.loadingDialog.dismiss();
        }
    }
}
