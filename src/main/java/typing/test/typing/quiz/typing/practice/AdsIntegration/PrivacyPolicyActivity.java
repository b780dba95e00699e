/*
 * Loads the privacy policy page into a full-screen WebView, with a PrivacyWebViewClient receiving
 * the page events. The isFetching flag and the static loadingDialog are exposed as public state;
 * in this class only onBackPressed changes isFetching, clearing it before finishing.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import typing.test.typing.quiz.typing.practice.R;

import callbacks.PrivacyWebViewClient;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Static, so every instance of the activity shares it; nothing in this class assigns it.
     */
    public static Dialog loadingDialog;
    public final String loadingMessage = "Fetching Privacy & Policy";
    public boolean isFetching = true;

    @Override
    public final void onBackPressed() {
        this.isFetching = false;
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Loading runs asynchronously; onCreate returns before the page has arrived.
        webView.loadUrl("https://apps.example/privacy-policy");
    }
}
