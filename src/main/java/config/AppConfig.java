/*
 * Holds static ad flags and counters shared across screens, plus two stateless helpers: one builds
 * licence notices from XML, and one formats a billing failure for logging.
 */
package config;

import billing.BillingResponse;

import de.psdev.licensesdialog.LicenseResolver;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Ad settings read from the remote database by SplashDataListener, and two helpers.
 */
public final class AppConfig {
    public static boolean showBanner;
    public static boolean showInterstitial;
    public static boolean showNative;
    // 0 means interstitials are not capped.
    public static int interstitialLimit;
    /**
     * Raised by InterstitialLoadListener each time an interstitial appears.
     */
    public static int interstitialShownCount;

    /**
     * Reads notice elements (name, url, copyright, license) from the notices XML; the parser
     * stands on the root start tag. A licence is looked up by its name.
     */
    public static Notices parseNotices(XmlPullParser parser) throws IOException, XmlPullParserException {
        Notices notices = new Notices();
        Notice notice = null;
        // Name of the element whose text is being read; it is null between elements, so text
        // outside a field is skipped.
        String tag = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if ("notice".equals(tag)) {
                    notice = new Notice();
                }
            } else if (event == XmlPullParser.TEXT && notice != null && tag != null) {
                String text = parser.getText().trim();
                switch (tag) {
                    case "name":
                        notice.setName(text);
                        break;
                    case "url":
                        notice.setUrl(text);
                        break;
                    case "copyright":
                        notice.setCopyright(text);
                        break;
                    case "license":
                        notice.setLicense(LicenseResolver.read(text));
                        break;
                }
            } else if (event == XmlPullParser.END_TAG) {
                // A notice is added only when its end tag arrives, so a notice left unclosed at
                // the end of the document is dropped.
                if ("notice".equals(parser.getName()) && notice != null) {
                    notices.addNotice(notice);
                    notice = null;
                }
                // Any end tag resets the current tag, so the whitespace text that follows a
                // closing tag such as the end of name does not overwrite that field with an empty
                // string.
                tag = null;
            }
        }
        return notices;
    }

    /**
     * The billing log line for a failed call: the reason, the operation and the response code.
     */
    public static String buildLogEvent(int reason, int operation, BillingResponse result) {
        // Example: reason 2, operation 5, response code 6 and message "x" give "operation 5 failed
        // (2): 6 x".
        return "operation " + operation + " failed (" + reason + "): " + result.responseCode + " " + result.debugMessage;
    }
}
