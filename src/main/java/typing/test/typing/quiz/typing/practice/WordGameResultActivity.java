/*
 * Shows a word game's outcome: the toolbar title comes from the "result" extra, and the "wordList"
 * and "userInputList" extras feed a ResultAdapter that lists them. The done button is handled by
 * ResetOrDoneClickListener in mode 5, which receives this activity.
 */
package typing.test.typing.quiz.typing.practice;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ResultAdapter;

import app.listeners.ResetOrDoneClickListener;

import java.util.ArrayList;

public class WordGameResultActivity extends AppCompatActivity {

    public TextView toolbarTitleTextView;
    public Button doneButton;
    public RecyclerView resultRecyclerView;
    public ArrayList<String> wordList, userInputList;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_game_result);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbarTitleTextView = findViewById(R.id.toolbar_text);
        doneButton = findViewById(R.id.btnDone);
        resultRecyclerView = findViewById(R.id.rvResult);

        wordList = new ArrayList<>();
        userInputList = new ArrayList<>();

        toolbarTitleTextView.setText(getIntent().getStringExtra("result"));
        // These replace the empty lists made above; a missing extra yields null rather than an
        // empty list.
        wordList = getIntent().getStringArrayListExtra("wordList");
        userInputList = getIntent().getStringArrayListExtra("userInputList");

        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the ResultAdapter constructor that takes the two string lists.
        resultRecyclerView.setAdapter(new ResultAdapter(this, wordList, userInputList));

        doneButton.setOnClickListener(new ResetOrDoneClickListener(this,5));


    }

    @Override
    public void onBackPressed() {
        // Back finishes directly, without default back handling.
        finish();
    }

}
