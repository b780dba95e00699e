/*
 * Runs a word typing game: it picks one of fifteen stored word strings and draws wordCount random
 * words from it. It shows the first one, as 1-based currentWordIndex is 1, and starts a
 * WordGameTimer. Typing goes to a PracticeTextWatcher in mode 1 that receives this activity and
 * the timer, so the word lists, inputWord and views here are its shared state. The timer is
 * cancelled on Back and again in onDestroy.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.WordDatabaseHelper;

import app.listeners.PracticeTextWatcher;
import app.listeners.WordGameTimer;

import java.util.ArrayList;
import java.util.Random;

public class WordGameActivity extends AppCompatActivity {

    public TextView timerTextView, wordTextView;
    public EditText userInputEditText;
    public Random random;
    public int wordCount, currentWordIndex = 1;
    public WordGameTimer countDownTimer;
    public String[] wordsArray;
    public char[] inputWord;
    public ArrayList<String> wordList;
    public ArrayList<String> userInputList;
    public WordDatabaseHelper database;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * startIndex is ignored: the span always runs from 0 to endIndex. Only the exact string "RED"
     * picks redColor; any other value picks rightColor.
     */
    public void displayColoredWord(int startIndex, int endIndex, String textColor, String text) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString(text);

        if (textColor.equals("RED")) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), 0, endIndex, 0);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rightColor)), 0, endIndex, 0);

        }

        stringBuilder.append(spannableString);

        wordTextView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownTimer.cancel();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_game);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        timerTextView = findViewById(R.id.tvTimer);
        wordTextView = findViewById(R.id.tvWord);
        userInputEditText = findViewById(R.id.etUserInput);

        Intent i = getIntent();
        // The number of words comes from the "word" extra, 5 if absent.
        wordCount = i.getIntExtra("word", 5);
        database = new WordDatabaseHelper(this);

        random = new Random();
        // value runs from 1 to 15 and chooses which stored word string is used.
        int value = random.nextInt((15 - 1) + 1) + 1;

        String wordString = database.getWordStr(value);

        wordsArray = wordString.split("\\s+");

        wordList = new ArrayList<>();
        userInputList = new ArrayList<>();

        for (int i1 = 0; i1 < wordCount; i1++) {

            // nextInt(length - 1) + 1 gives 1 to length - 1, so the string's first word is never
            // drawn. With 10 words the draw is 0 to 8, giving indexes 1 to 9. Words may repeat,
            // and a one-word string makes nextInt(0) throw.
            wordList.add(i1, wordsArray[random.nextInt(wordsArray.length - 1) + 1]);
            // userInputList gets one empty slot per word so both lists keep the same length.
            userInputList.add(i1, "");
        }
        // currentWordIndex is 1-based, hence the minus one.
        wordTextView.setText(wordList.get(currentWordIndex - 1));
        // inputWord holds the characters of the word now on screen.
        inputWord = wordList.get(currentWordIndex - 1).toCharArray();

        countDownTimer = new WordGameTimer(this);
        countDownTimer.start();

        userInputEditText.addTextChangedListener(new PracticeTextWatcher(this,countDownTimer,1));

    }

    @Override
    public void onDestroy() {
        // Cancel the timer also when the screen goes without Back, so its end never runs on it.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
