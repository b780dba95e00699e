/*
 * Runs a word-by-word typing drill. onCreate picks a random paragraph id from 1 to 100, reads that
 * paragraph from WordDatabaseHelper and splits it into words. It shows the first word and then
 * attaches a PracticeTextWatcher that takes over handling the input. The many public fields (word
 * index, counters, views) are state shared with that watcher and the other listener classes.
 * highlightText colours the shown text. A banner runnable is posted only when both AppConfig and
 * AdHelper allow it; otherwise the banner layout is hidden.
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
import app.listeners.HideKeyboardActionListener;
import app.listeners.PracticeTextWatcher;
import app.listeners.WordPracticeRunnable;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import util.AdHelper;

import config.AppConfig;

public class WordPracticeActivity extends AppCompatActivity {

    /**
     * Index of the next word to show; it is 1 once onCreate has shown word 0.
     */
    public int key = 0;
    public int startTime = 0;
    public int num = 0, accuracy = 0;
    public int errorCount = 0;
    public TextView trueNumbers, falseNumbers, speedAccurracy, speedView, entered, text;
    public TextView paragraphView;
    public String currentParagraph;
    public EditText userInput;
    public LinearLayout linearLayout;
    public String[] words;
    public String typedLatters = "";
    public int train = 0;
    public int word = 0;
    public int elapsedSeconds = 0;
    public int flag;
    public Random random;
    public static final int DEFAULT_ZERO = 0;
    public int randomIndex;
    public AdView adView;
    public FrameLayout adViewContainer;
    public RelativeLayout adBannerLayout;
    public Handler handler;
    public WordPracticeRunnable runnable;


    /**
     * Uses the view's window token to close the soft keyboard, and does nothing if the input
     * method service is unavailable.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity; the super result is returned as is.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Replaces paragraphView's text with text and colours characters 0 through end-1, red when
     * color is exactly "RED" (case-sensitive) and the right colour otherwise. For example, text
     * "hello" with end 3 and "RED" gives "hel" in red and "lo" uncoloured. end must not exceed
     * text.length(), or setSpan throws.
     */
    public final void highlightText(int start, int end, String color, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString sp = new SpannableString(text);
        // The highlight always begins at the first character
        if (color.equals("RED")) {
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)),
                    0, end, DEFAULT_ZERO);
        } else {
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rightColor)),
                    0, end, DEFAULT_ZERO);
        }
        ssb.append(sp);
        paragraphView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_practice);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        adBannerLayout = findViewById(R.id.ad_banner_layout);
        adViewContainer = findViewById(R.id.ad_view_container);

        // Hiding adBannerLayout when banners are off or cannot load keeps it from leaving an empty
        // strip.
        if (AppConfig.showBanner)
        {
            if (AdHelper.canLoadAds(this))
                adViewContainer.post(new WordPracticeRunnable(this, 0));
            else
                adBannerLayout.setVisibility(View.GONE);
        } else
            adBannerLayout.setVisibility(View.GONE);

        random = new Random();
        trueNumbers = findViewById(R.id.tvRightCharacterCount);
        falseNumbers = findViewById(R.id.tvWrongCharacterCount);
        speedAccurracy = findViewById(R.id.tvShowAccuracy);
        speedView = (TextView) findViewById(R.id.tvShowSpeed);
        paragraphView = (TextView) findViewById(R.id.tvParagraph);
        userInput = (EditText) findViewById(R.id.etUserInput);
        TextView orgTxtView = (TextView) findViewById(R.id.org_txt);
        text = findViewById(R.id.tvOriginalString);
        TextView typedTxtView = (TextView) findViewById(R.id.typed_txt);
        entered = findViewById(R.id.tvEnteredString);
        linearLayout = findViewById(R.id.llAnalysis);

        userInput.setSingleLine();
        userInput.requestFocus();
        userInput.setOnEditorActionListener(new HideKeyboardActionListener(this, 4));


        // nextInt(100) returns 0 to 99, so adding 1 gives an id from 1 to 100.
        randomIndex = random.nextInt(100)+1;

        final WordDatabaseHelper dbHelper = new WordDatabaseHelper(this.getBaseContext());
        try {
            currentParagraph = dbHelper.getWordStr(randomIndex);
            // The split is on runs of whitespace, so "the  cat" gives ["the", "cat"]; a leading
            // space would make word 0 an empty string.
            String[] paragraphWords = currentParagraph.split("\\s+");
            // The result is not used; the call only advances the generator
            random.nextInt(15);
            // Shows word 0, then points key at the next word (1).
            paragraphView.setText(paragraphWords[key]);
            key++;
            // The watcher is attached only after a paragraph has loaded; if the lookup throws, no
            // watcher is registered and typing has no effect.
            userInput.addTextChangedListener(new PracticeTextWatcher(this, dbHelper, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // handler and runnable are never set in this class, so the null check guards
        // removeCallbacks, which stops any pending run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
