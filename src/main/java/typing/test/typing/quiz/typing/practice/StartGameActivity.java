/*
 * Shows the start-game screen with an Up arrow and wires two views to StartGameClickListener: the
 * level card with mode 0 and the start button with mode 1. Each listener receives this activity,
 * which exposes difficultyText, levelcardview and startBtn as public fields.
 */
package typing.test.typing.quiz.typing.practice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.listeners.StartGameClickListener;

public class StartGameActivity extends AppCompatActivity {

    public MaterialButton startBtn;
    public CardView levelcardview;
    public TextView difficultyText;

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed only finishes, so Up closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_game);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        difficultyText = findViewById(R.id.tvLevel);
        levelcardview = findViewById(R.id.cvLevel);
        startBtn = findViewById(R.id.btnStartGame);

        // The mode number is the only thing telling the shared listener class which view it
        // serves.
        levelcardview.setOnClickListener(new StartGameClickListener(this,0));

        startBtn.setOnClickListener(new StartGameClickListener(this,1));
    }


    @Override
    public void onBackPressed() {
        finish();
    }

}
