/*
 * Runs a timed typing test: it reads the chosen duration and difficulty from the "TypingSpeedTest"
 * preferences, loads one of a hundred paragraphs for that difficulty, highlights its first word
 * and hands typing to a CharacterAndTestTextWatcher in mode 3. A TestTickRunnable is posted on
 * backHandler one second after setup, and the reset button gets a ResetOrDoneClickListener in mode
 * 4. These listeners receive this activity, whose public fields are their shared state. Both Back
 * and onDestroy clear every pending callback on backHandler.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.database.WordDatabaseHelper;

import app.listeners.CharacterAndTestTextWatcher;
import app.listeners.ResetOrDoneClickListener;
import app.listeners.TestTickRunnable;

import java.util.Random;

public class StartTestActivity extends AppCompatActivity {



    public TextView paragraphTextView, enteredTextView, timeTextView;
    public EditText userInputEditText;
    public Handler handler;
    public int time;
    public int index;
    public Random random;
    public String correctColor, wrongColor,backgroundColor,highlightColor, paragraphString;
    public String testType, timeString;
    public String enteredText;
    public WordDatabaseHelper sampleDatabase;
    public LinearLayout clearButton;

    public int startIndex, endIndex, wordCount, gotwrongCount, correctCount;
    public int correctCharCount, wrongCharCount;
    public int correctTotal=0, wrongTotal=0;
    public int wordsPerMinute, accuracy;
    public String[] wordsArray, userInputArray;
    public boolean correctFlag;

    public TestTickRunnable runnable;
    public SharedPreferences sharedPreferences;

    public void hideKeyboard(View view) {

        // Closes the soft keyboard for the view's window; nothing happens if the input method
        // service is missing.
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Makes a fresh SpannableString on each call, so only startIndex to endIndex carries colour:
     * the given colour in front, the backgroundColor field behind. Out-of-range indexes make
     * setSpan throw, and an unparseable colour string makes Color.parseColor throw.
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

    public int typedLength =0;

    public final int maxlength =7;
    public int cursor =0;
    public String lastInput="" ;
    public int previousLength =0;

    public boolean timeOver =false;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper, and the test ticks run there.
     */
    public final Handler backHandler =new Handler();
    public int elapsedSeconds =0;

    @Override
    public void onBackPressed()
    {
        // A null token removes every pending tick and message before finishing, so the countdown
        // stops at once.
        backHandler.removeCallbacksAndMessages(null);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        random = new Random();
        correctColor = "#49A554";
        wrongColor = "#FF0303";
        backgroundColor="#00afffcf";
        highlightColor = "#FEA200";

        clearButton = findViewById(R.id.reset);
        timeTextView = findViewById(R.id.time);
        paragraphTextView = findViewById(R.id.tvParagraph);
        userInputEditText = findViewById(R.id.etUserInput);
        enteredTextView = findViewById(R.id.tvEnteredString);

        userInputEditText.setSingleLine();
        userInputEditText.requestFocus();

        userInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        // nextInt(100) gives 0 to 99, so index is 1 to 100; it is the serialNo used by all three
        // difficulty lookups.
        index = random.nextInt((100 - 1) + 1) + 1;

        sampleDatabase = new WordDatabaseHelper(getBaseContext());

        try {
            sharedPreferences = getSharedPreferences("TypingSpeedTest",MODE_PRIVATE);
            sharedPreferences.edit();
            // When nothing has been saved yet, the defaults give a one-minute Beginner test.
            timeString = sharedPreferences.getString("rox_test_time", "1 Minute");
            testType = sharedPreferences.getString("rox_test_type", "Beginner");

            // A type other than these three leaves paragraphString null; the split below then
            // throws, which ends in the Error from the catch.
            if (testType.equals("Beginner"))
                paragraphString = sampleDatabase.getParaStrEasy(index);

            if (testType.equals("Intermediate"))
            {

                String fetchstring = "select paraStrMedium from sampleData where serialNo = "+index;
                SQLiteDatabase cat_ID_db = sampleDatabase.getReadableDatabase();
                Cursor cat_ID_cursor = cat_ID_db.rawQuery(fetchstring, null);

                String mediumparaGraph = new String();
                // With no row for this serialNo, moveToFirst is false and the paragraph stays the
                // empty string.
                if (cat_ID_cursor.moveToFirst()) {
                   mediumparaGraph = cat_ID_cursor.getString(cat_ID_cursor.getColumnIndex("paraStrMedium"));
                }
                cat_ID_cursor.close();
                cat_ID_db.close();

                paragraphString = mediumparaGraph;

            }
            if (testType.equals("Advanced"))
            {
                String fetchstring = "select paraStrHard from sampleData where serialNo = "+index;
                SQLiteDatabase cat_ID_db = sampleDatabase.getReadableDatabase();
                Cursor cat_ID_cursor = cat_ID_db.rawQuery(fetchstring, null);

                String hardparaStr = new String();
                if (cat_ID_cursor.moveToFirst()) {
                    hardparaStr = cat_ID_cursor.getString(cat_ID_cursor.getColumnIndex("paraStrHard"));
                }
                cat_ID_cursor.close();
                cat_ID_db.close();

                paragraphString = hardparaStr;
            }


            // Each label maps to a label text and milliseconds: "5 Minutes" shows "05:00" and
            // gives 5 × 60000 = 300000. A label not listed leaves time at 0 and the time view
            // unchanged.
            if (timeString.equals("1 Minute")) {
                timeTextView.setText("01:00");
                time = 60000;
            }

            if (timeString.equals("2 Minutes")) {
                timeTextView.setText("02:00");
                time = 2 * 60000;
            }

            if (timeString.equals("5 Minutes")) {
                timeTextView.setText("05:00");
                time = 5 * 60000;
            }

            if (timeString.equals("10 Minutes")) {
                timeTextView.setText("10:00");
                time = 10 * 60000;
            }

            if (timeString.equals("15 Minutes")) {
                timeTextView.setText("15:00");
                time = 15 * 60000;
            }
            if (timeString.equals("20 Minutes")) {
                timeTextView.setText("20:00");
                time = 20 * 60000;
            }

            if (timeString.equals("25 Minutes")) {
                timeTextView.setText("25:00");
                time = 25 * 60000;
            }

            if (timeString.equals("30 Minutes")) {
                timeTextView.setText("30:00");
                time = 30 * 60000;
            }

            timeOver =false;

            clearButton.setOnClickListener(new ResetOrDoneClickListener(this,4));

            paragraphTextView.setText(paragraphString);

            // This local shadows the correctColor field, so the first word is drawn in
            // highlightColor.
            String correctColor = highlightColor;

            String paragraph = paragraphTextView.getText().toString();

            // The first token's length ends the highlight: for "The cat" it is 3, so characters 0
            // to 3 are coloured.
            int length = paragraphString.split("\\s+")[0].length();

            highlightWord(0, length, correctColor, paragraph);


            userInputEditText.addTextChangedListener(new CharacterAndTestTextWatcher(this, 3));
            // Posted last, after the paragraph, highlight and watcher are in place, so the first
            // tick comes one second after setup completes.
            backHandler.postDelayed(new TestTickRunnable(this, 0), 1000);

        } catch (Exception e) {
            // Any exception in setup is rethrown as an Error with the message "Unable to connect";
            // handlers that catch only Exception do not catch it.
            throw new Error("Unable to connect");
        }


    }

    @Override
    public void onDestroy() {

        // handler may still be null, so its removal is guarded.
        if (handler != null)
            handler.removeCallbacks(runnable);
        // The countdown stops too, so a screen that is gone saves no record.
        backHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


}
