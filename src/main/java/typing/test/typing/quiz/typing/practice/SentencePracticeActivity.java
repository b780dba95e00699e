/*
 * Runs a sentence-typing practice screen: it picks one of ten stored easy paragraphs at random,
 * shows it with its first word highlighted, and hands typing to a PracticeTextWatcher. That
 * watcher is built with this activity, so the public fields below are the state it works on.
 * highlightText recolours one range of the paragraph at a time. A banner runnable is posted to the
 * ad container only when AppConfig enables banners and AdHelper allows ads; otherwise the whole ad
 * layout is hidden.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import util.AdHelper;

import config.AppConfig;

import app.database.WordDatabaseHelper;

import app.listeners.PracticeTextWatcher;
import app.listeners.SentencePracticeRunnable;

import java.util.Random;

public class SentencePracticeActivity extends AppCompatActivity {



    public AdView adView;

    public RelativeLayout adLayout;
    public FrameLayout adContainer;

    public TextView paragraphView, enteredView, typedWordsView, speedText, accuracyView,
            correctCountView, wrongCountView;
    public EditText userInput;
    public Handler handler;
    public int cursor;
    public int i = 0, accuracy = 0, wrongCount = 0, correctCount = 0;
    public Random random;
    public int paragraphNumber;
    public String correctColor, wrongColor, currentWordColor, backgroundColor;
    public String paragraphText;
    public String[] paragraphWords, visibleWords;
    public boolean pageChanged;
    public SentencePracticeRunnable runnable;
    public int typedWordCount, correctTotal, wrongTotal;
    public int started, hasError, nextWordStart, nextWordEnd;

    /**
     * Asks the input method manager to close the soft keyboard for the window holding the given
     * view, and does nothing if that system service is unavailable.
     */
    public void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed below only finishes the activity, so the Up arrow closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Builds a new SpannableString from the paragraph on every call, so spans from an earlier call
     * are dropped and only startIndex to endIndex is coloured. The foreground uses the colour
     * passed in, despite the parameter's name, and the background uses the backgroundColor field.
     * Both indexes must lie within the paragraph or setSpan throws, and each colour string must
     * parse with Color.parseColor or it throws IllegalArgumentException.
     */
    public void highlightText(int startIndex, int endIndex, String correctColor, String paragraph) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString(paragraph);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (Color.parseColor(correctColor));
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, 0);

        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan
                (Color.parseColor(backgroundColor));
        spannableString.setSpan(backgroundColorSpan, startIndex, endIndex, 0);

        stringBuilder.append(spannableString);

        paragraphView.setText(stringBuilder, TextView.BufferType.SPANNABLE);


    }

    public int highlightStart;
    public int highlightEnd;
    public final int wordsPerPage=7;
    public int consumedLength=0;
    public String enteredText="";
    public int oldValue=0;
    public static final int STARTFOREGROUND_REQUEST_CODE = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_practice);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        adLayout =findViewById(R.id.ad_banner_layout);
        adContainer =findViewById(R.id.ad_view_container);
        if(AppConfig.showBanner)
        {
            if(AdHelper.canShowAds(this))
            {
                // Posting defers the runnable to the container's message queue instead of running
                // it during onCreate.
                adContainer.post(new SentencePracticeRunnable(this,0));
            }
            else
            {
                adLayout.setVisibility(View.GONE);
            }
        }
        else {
            adLayout.setVisibility(View.GONE);
        }

        random = new Random();

        // All four colours must be set before the highlightText call further down, because it
        // parses backgroundColor and the passed colour on each call.
        correctColor = "#49a554";
        wrongColor = "#a54955";
        backgroundColor = "#00afffcf";
        currentWordColor = "#f0bb55";

        correctCountView = findViewById(R.id.tvRightCharacterCount);
        wrongCountView = findViewById(R.id.tvWrongCharacterCount);
        accuracyView = findViewById(R.id.tvShowAccuracy);
        speedText = findViewById(R.id.tvShowSpeed);

        paragraphView = findViewById(R.id.tvParagraph);
        userInput = findViewById(R.id.etUserInput);
        TextView originalLabelTextView = findViewById(R.id.org_txt);
        typedWordsView = findViewById(R.id.tvOriginalString);
        TextView typedLabelTextView = findViewById(R.id.typed_txt);
        enteredView = findViewById(R.id.tvEnteredString);

        LinearLayout analysisLinearLayout = findViewById(R.id.llAnalysis);
        analysisLinearLayout.setVisibility(View.GONE);

        userInput.setSingleLine();
        userInput.requestFocus();

        userInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action closes the keyboard and consumes the event; returning
                // false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(v);

                    return true;
                }
                return false;
            }
        });

        // nextInt(10) yields 0 to 9, so paragraphNumber runs from 1 to 10; a draw of 9 selects
        // paragraph 10.
        paragraphNumber = random.nextInt((10 - 1) + 1) + 1;

        final WordDatabaseHelper wordDatabaseHelper = new WordDatabaseHelper(getBaseContext());

        try {

            paragraphText = wordDatabaseHelper.getParaStrEasy(paragraphNumber);

            paragraphView.setText(paragraphText);

            String paragraph = paragraphView.getText().toString();

            // The first whitespace-separated token marks the end of the first word: for "Quick
            // brown fox" it is 5, so characters 0 to 5 are highlighted. A paragraph starting with
            // whitespace gives an empty first token and length 0.
            int length = paragraphText.split("\\s+")[0].length();

            highlightText(0, length, currentWordColor, paragraph);

            // The watcher is attached last, so it never fires before the paragraph and first
            // highlight exist; an exception earlier in the block leaves the input with no watcher.
            userInput.addTextChangedListener(new PracticeTextWatcher(this,wordDatabaseHelper,0));

        } catch (Exception e) {
            // Failures are only printed, so the screen stays open with whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // handler may still be null here; removing the runnable keeps a pending post from running
        // after destruction.
        if (handler != null)
        handler.removeCallbacks(runnable);
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }



    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
