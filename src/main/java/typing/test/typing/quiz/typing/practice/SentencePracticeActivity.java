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

import ads.AdHelper;

import config.AppConfig;

import app.database.WordDatabaseHelper;

import app.listeners.PracticeTextWatcher;
import app.listeners.SentencePracticeRunnable;

import java.util.Random;

/**
 * Sentence practice screen. It shows one stored paragraph, highlights the word to type, and passes
 * each keystroke to PracticeTextWatcher. Fields are public so the listener and runnable classes
 * can read and update them.
 */
public class SentencePracticeActivity extends AppCompatActivity {



    public AdView adView;

    public RelativeLayout adLayout;
    public FrameLayout save_adView;

    public TextView paragraphTextView, enteredTextView, originalTextView, speedTextView, accuracyTextView,
            correctCharacterCountTextView, wrongCharacterCountTextView;
    public EditText userInputEditText;
    public Handler handler;
    public int time;
    public int i = 0, accuracy = 0, wrongCount = 0, correctCount = 0;
    public Random random;
    public int index;
    public String correctColor, wrongColor, highlightColor, backgroundColor;
    public String paragraphString;
    public String[] testArray, userInputArray;
    public boolean flag;
    public SentencePracticeRunnable runnable;
    public int wordCount, correctTotal, wrongTotal;

    /**
     * Hides the soft keyboard for the window holding the given view. Does nothing if the input
     * service is unavailable.
     */
    public void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The toolbar up arrow goes through onBackPressed, so both ways out end in finish().
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Rebuilds the text from the plain paragraph on every call, so spans from the previous call
     * are dropped and only one range stays colored. The range must lie inside the paragraph or
     * setSpan throws. backgroundColor has to be set before the first call.
     */
    public void highlightWord(int startIndex, int endIndex, String correctColor, String paragraph) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString(paragraph);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (Color.parseColor(correctColor));
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, 0);

        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan
                (Color.parseColor(backgroundColor));
        spannableString.setSpan(backgroundColorSpan, startIndex, endIndex, 0);

        stringBuilder.append(spannableString);

        paragraphTextView.setText(stringBuilder, TextView.BufferType.SPANNABLE);


    }

    public int start;
    public int end;
    public final int maxlength=7;
    public int enteredTextLength=0;
    public String backValue="";
    public int oldValue=0;
    public static final int STARTFOREGROUND_REQUEST_CODE = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_practice);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().C(true);
        getSupportActionBar().E();
        getSupportActionBar().D();

        adLayout =findViewById(R.id.ad_banner_layout);
        save_adView =findViewById(R.id.ad_view_container);
        // Ads load only when both the global switch and AdHelper allow them. Otherwise the banner
        // area is removed from the layout.
        if(AppConfig.adsEnabled)
        {
            if(AdHelper.canShowAds(this))
            {
                // Posting to the container queues the ad work on the UI thread instead of running
                // it inside onCreate.
                save_adView.post(new SentencePracticeRunnable(this,0));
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

        correctColor = "#49a554";
        wrongColor = "#a54955";
        // Color.parseColor reads eight hex digits with alpha first, so the 00 alpha leaves the
        // highlight background transparent.
        backgroundColor = "#00afffcf";
        highlightColor = "#f0bb55";

        correctCharacterCountTextView = findViewById(R.id.tvRightCharacterCount);
        wrongCharacterCountTextView = findViewById(R.id.tvWrongCharacterCount);
        accuracyTextView = findViewById(R.id.tvShowAccuracy);
        speedTextView = findViewById(R.id.tvShowSpeed);

        paragraphTextView = findViewById(R.id.tvParagraph);
        userInputEditText = findViewById(R.id.etUserInput);
        TextView originalLabelTextView = findViewById(R.id.org_txt);
        originalTextView = findViewById(R.id.tvOriginalString);
        TextView typedLabelTextView = findViewById(R.id.typed_txt);
        enteredTextView = findViewById(R.id.tvEnteredString);

        LinearLayout analysisLinearLayout = findViewById(R.id.llAnalysis);
        analysisLinearLayout.setVisibility(View.GONE);

        userInputEditText.setSingleLine();
        userInputEditText.requestFocus();

        userInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(v);

                    return true;
                }
                return false;
            }
        });

        // Picks a paragraph number from 1 to 10 inclusive: nextInt(10) gives 0 to 9, plus one.
        index = random.nextInt((10 - 1) + 1) + 1;

        final WordDatabaseHelper wordDatabaseHelper = new WordDatabaseHelper(getBaseContext());

        try {

            paragraphString = wordDatabaseHelper.getParaStrEasy(index);

            paragraphTextView.setText(paragraphString);

            String paragraph = paragraphTextView.getText().toString();

            // Length of the first whitespace-separated word, e.g. 5 for "Hello world". A paragraph
            // starting with whitespace gives an empty first token and a length of 0.
            int length = paragraphString.split("\\s+")[0].length();

            highlightWord(0, length, highlightColor, paragraph);

            // The watcher is attached only after the paragraph loads. If anything above throws,
            // the catch only logs it and no input is tracked.
            userInputEditText.addTextChangedListener(new PracticeTextWatcher(this,wordDatabaseHelper,0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // Remove the pending runnable first so it does not run after the activity is gone.
        if (handler != null)
        handler.removeCallbacks(runnable);
        // adView stays null until an ad has been created, hence the checks here and in onPause and
        // onResume.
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
