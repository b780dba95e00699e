/*
 * Runs a character-practice screen that picks one of ten database entries at random, splits it on
 * whitespace and shows the first piece as the prompt. Typed input goes to a
 * CharacterAndTestTextWatcher, and Enter goes to a HideKeyboardActionListener; both receive this
 * activity, whose fields are public. highlightWrongText paints mismatched characters of the
 * entered text red. Lifecycle callbacks forward pause, resume and destroy to the banner AdView,
 * and onDestroy also cancels the pending speed runnable.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.database.WordDatabaseHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import util.AdHelper;

import config.AppConfig;

import app.listeners.CharacterAndTestTextWatcher;
import app.listeners.CharacterPracticeRunnable;
import app.listeners.HideKeyboardActionListener;

public class CharacterPracticeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Holds the database string for pindex; it stays null if that read fails.
     */
    public String _currentText;
    public EditText _etUserInput;
    public CharacterPracticeRunnable speedRunnable;
    public Handler speedHandler;
    public RelativeLayout adsBanner;
    public TextView tvEnteredString;
    public TextView tvOriginalString;
    public TextView tvParagraph;
    public TextView tvRightCharacterCount;
    public TextView tvShowAccuracy;
    public TextView speedText;
    public TextView tvWrongCharacterCount;
    public String[] words;
    /**
     * Set in onCreate to a random value from 1 to 15.
     */
    public int counter;
    public String currentStr = "";
    public WordDatabaseHelper db;
    public int errCount = 0;
    /**
     * Index of the next piece of the split text; it is 1 after onCreate because piece 0 is already
     * shown.
     */
    public int iWord = 0;
    public int minute = 0;
    /**
     * Random entry number from 1 to 10, passed to getCharStr.
     */
    public int pindex;
    public int random_Level = 0;
    public int rightCount = 0;
    public Random rnd;
    public int type_char_count;
    public int wrongCount = 0;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already called finish, so the result of super only matters to the
        // caller.
        return super.onSupportNavigateUp();
    }

    /**
     * Compares the first i characters of str2 with str and colours each mismatch in str2 red, then
     * shows str2. Both strings need at least i characters, or charAt throws. Example: i = 3, str =
     * "cat", str2 = "cut" marks only index 1, the "u".
     */
    public final void highlightWrongText(int i, String str, String str2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(str2);
        for (int i2 = 0; i2 < i; i2++) {
            if (str2.charAt(i2) != str.charAt(i2)) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), i2, i2 + 1, 0);
            }
        }
        spannableStringBuilder.append(spannableString);
        // SPANNABLE keeps the colour spans in the displayed text.
        this.tvEnteredString.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_character_practice);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.adsBanner = (RelativeLayout) findViewById(R.id.ad_banner_layout);
        this.adContainer = findViewById(R.id.ad_view_container);
        // The banner needs both the config flag and a network; otherwise its layout is hidden.
        if (AppConfig.showBanner) {
            if (AdHelper.isNetworkAvailable(this)) {
                // Posting queues the runnable with mode 0 on the main thread, so it runs after
                // onCreate returns rather than during it.
                this.adContainer.post(new CharacterPracticeRunnable(this, 0));
            } else {
                // The hidden banner also takes no layout space.
                this.adsBanner.setVisibility(View.GONE);
            }
        } else {
            // With banners off, the banner layout takes no space.
            this.adsBanner.setVisibility(View.GONE);
        }
        this.tvRightCharacterCount = (TextView) findViewById(R.id.tvRightCharacterCount);
        this.tvWrongCharacterCount = (TextView) findViewById(R.id.tvWrongCharacterCount);
        this.tvShowAccuracy = (TextView) findViewById(R.id.tvShowAccuracy);
        this.speedText = findViewById(R.id.tvShowSpeed);
        this.tvParagraph = (TextView) findViewById(R.id.tvParagraph);
        this._etUserInput = (EditText) findViewById(R.id.etUserInput);
        TextView org_txt = (TextView) findViewById(R.id.org_txt);
        this.tvOriginalString = (TextView) findViewById(R.id.tvOriginalString);
        TextView typed_txt = (TextView) findViewById(R.id.typed_txt);
        this.tvEnteredString = (TextView) findViewById(R.id.tvEnteredString);
        LinearLayout llAnalysis = (LinearLayout) findViewById(R.id.llAnalysis);
        this.rnd = new Random();
        // On a single-line field, Enter sends an editor action instead of inserting a newline, and
        // that action goes to the listener set below.
        this._etUserInput.setSingleLine();
        this._etUserInput.requestFocus();
        this._etUserInput.setOnEditorActionListener(new HideKeyboardActionListener(this, 1));
        // nextInt(10) gives 0 to 9, so pindex runs from 1 to 10.
        this.pindex = this.rnd.nextInt(10) + 1;
        this.db = new WordDatabaseHelper(getBaseContext());
        try {
            this._currentText = this.db.getCharStr(this.pindex);
            // Splits on runs of whitespace. Example: "ab cd  ef" gives ["ab", "cd", "ef"], but a
            // leading space would make the first piece empty.
            String[] split = this._currentText.split("\\s+");
            this.counter = this.rnd.nextInt(15) + 1;
            this.tvParagraph.setTextColor(getResources().getColor(R.color.black));
            this.tvParagraph.setText(split[this.iWord]);
            this.iWord++;
            // The watcher is attached last, so any exception above leaves the field without it and
            // the prompt blank.
            this._etUserInput.addTextChangedListener(new CharacterAndTestTextWatcher(this, 2));
        } catch (Exception e) {
            // A failed read or split is only logged, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onDestroy() {
        // Removes a pending speed runnable so it cannot run after the activity is destroyed.
        if (this.speedHandler != null) {
            this.speedHandler.removeCallbacks(this.speedRunnable);
        }
        AdView adView = this.adView;
        if (adView != null) {
            // Releases the banner's resources before the activity goes.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AdView adView = this.adView;
        if (adView != null) {
            // The ad is paused before super.onPause, and onResume resumes it only after
            // super.onResume, so the two mirror each other.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The token of any view in this window is enough to close the soft keyboard; flag 0 requests
     * no special hiding mode.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
