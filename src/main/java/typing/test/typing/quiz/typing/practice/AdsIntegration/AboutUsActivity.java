/*
 * Shows an about screen whose underlined privacy label and its share, rate and licence rows all
 * send taps to the single onClick switch, keyed on view id. onCreate must run first, because it
 * finds the views and registers this activity as their click listener. The licence row reads an
 * XML raw resource through a pull parser and turns it into notices with AppConfig.parseNotices.
 * NoticesHtmlBuilder renders those notices as an HTML page, which a WebView shows inside an
 * AlertDialog. The dialog's show and dismiss listeners share one LicensesDialogHolder.
 */
package typing.test.typing.quiz.typing.practice.AdsIntegration;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Xml;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.psdev.licensesdialog.model.Notices;

import androidx.appcompat.app.AppCompatActivity;

import de.psdev.licensesdialog.NoticesHtmlBuilder;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import typing.test.typing.quiz.typing.practice.R;

import config.AppConfig;

import callbacks.LicensesChromeClient;
import callbacks.LicensesCloseListener;
import callbacks.LicensesDialogHolder;
import callbacks.LicensesDismissListener;
import callbacks.LicensesShowListener;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate and registered there as a click target; its id tvPrivacy is one of the
     * cases in onClick.
     */
    public TextView privacyLinkView;

    /**
     * Every failure in reading, parsing or rendering is rethrown as IllegalStateException. The
     * only caller shown, onClick, catches it and just prints the trace, so a bad resource means no
     * dialog opens.
     */
    public final void showLicenses() {
        String title=getString(R.string.notices_title);
        String close=getString(R.string.notices_close);
        String defaultStyle=getString(R.string.notices_default_style);

        Integer raw_id=R.raw.notices;
        if(raw_id==null) {
            throw new IllegalStateException("Notices have to be provided, see setNotices");
        }
        int rawResId = raw_id;
        Notices notices;
        try {
            Resources resources = getResources();
            // Checking the type name first makes a wrong id fail with a clear message before any
            // stream is opened.
            if (!"raw".equals(resources.getResourceTypeName(rawResId))) {
                throw new IllegalStateException("not a raw resource");
            }
            InputStream stream = resources.openRawResource(rawResId);
            try {
                XmlPullParser parser = Xml.newPullParser();
                // With namespace processing off, element names reach the parser callbacks exactly
                // as written, prefixes included.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(stream, null);
                // nextTag skips the prolog and whitespace so that parseNotices starts on the root
                // start tag.
                parser.nextTag();
                notices = AppConfig.parseNotices(parser);
            } finally {
                // The stream is closed in finally, so it is released even when parsing throws.
                stream.close();
            }
        } catch (Exception e) {
            // Checked parser and IO exceptions are wrapped, so showLicenses declares no checked
            // exceptions.
            throw new IllegalStateException(e);
        }

        String noticesCss=null;
        try {
            NoticesHtmlBuilder builder=NoticesHtmlBuilder.create(this);
            // Only the notice entries go into the page, not the full licence texts.
            builder.setShowFullLicenseText(false);
            builder.setNotices(notices);
            builder.setStyle(defaultStyle);
            // Despite its name, noticesCss holds the whole HTML page, with defaultStyle set as its
            // style.
            noticesCss=builder.build();
        }
        catch(Exception e) {
            throw new IllegalStateException(e);
        }
        // The holder gets the same HTML, title and close label, and is then shared by the dismiss
        // and show listeners below.
        LicensesDialogHolder licenseDialog=new LicensesDialogHolder(this, noticesCss, title, close);

        WebView webView=new WebView(this);
        // With multiple windows supported, links that ask for a new window go to the chrome client
        // instead of loading inside this view.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new LicensesChromeClient(this));
        // A null base URL means the HTML string loads directly, with no origin for relative links.
        webView.loadDataWithBaseURL(null, noticesCss, "text/html", "utf-8", null);

        AlertDialog.Builder builder1=new AlertDialog.Builder(this);
        builder1.setTitle(title)
                .setView(webView)
                .setPositiveButton(close, new LicensesCloseListener())
        ;
        AlertDialog dialog=builder1.create();
        // Both listeners are attached after create but before show, so the show callback fires for
        // this display.
        dialog.setOnDismissListener(new LicensesDismissListener(licenseDialog));
        dialog.setOnShowListener(new LicensesShowListener(licenseDialog, dialog));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {

            case android.R.id.home:
                finish();
                break;
            case R.id.btnShareApp:
                // Building the link from getPackageName keeps it correct for whatever application
                // id the build uses.
                String share_data = "Download app from playstore using https://play.google.com/store/apps/details?id="
                        + getPackageName();
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_TEXT, share_data);
                startActivity(Intent.createChooser(intent2, "Share Via"));
                break;
            case R.id.btnRateApp:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT open it as a separate task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same page opens over https in a
                    // browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.btnLicence:
                try {
                    showLicenses();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        privacyLinkView = (TextView) findViewById(R.id.tvPrivacy);
        // The underline span covers the whole label, from 0 to its length, with flags 0.
        SpannableString content = new SpannableString("Terms and Privacy Policy");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        privacyLinkView.setText(content);

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        TextView appVersionView = (TextView) findViewById(R.id.tvAppVersion);
        appVersionView.setText("1.0.0");

        LinearLayout shareBtn = (LinearLayout) findViewById(R.id.btnShareApp);
        LinearLayout rateBtn = (LinearLayout) findViewById(R.id.btnRateApp);
        LinearLayout licenceBtn = (LinearLayout) findViewById(R.id.btnLicence);

        // All four views share this activity as their listener, which is why onClick must switch
        // on the id.
        shareBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);
        licenceBtn.setOnClickListener(this);
        privacyLinkView.setOnClickListener(this);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
