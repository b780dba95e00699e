/*
 * Chrome client for the licences web view: a request to open a new window sends the tapped link to
 * an outside viewer app instead.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A link that the notices page opens in a new window goes to the browser instead.
 */
public final class LicensesChromeClient extends WebChromeClient {
    public final Activity activity;

    public LicensesChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit test result holds the link under the touch; it is null when there is none, and
        // then nothing opens.
        String url = view.getHitTestResult().getExtra();
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // False tells the WebView that no new window was created, so the page stays as it is.
        return false;
    }
}
