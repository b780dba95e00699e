/*
 * Drives the word game through Robolectric: the chosen level sets the word count passed to the
 * game, and a five-word game ends on the result screen with a win, a loss or a timeout. Each test
 * builds a fresh activity, acts on its views, then reads the Intent that activity started next,
 * which Robolectric records instead of launching; game() and result() supply the five-word game
 * and take that Intent.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The word game. */
@RunWith(RobolectricTestRunner.class)
public class WordGameTest {
    @Test
    public void theLevelDialogSetsTheWordCount() {
        // Each row holds the option's view id as text, the label the start screen should show and
        // the word count the game Intent should carry; the id is parsed back to an int for
        // findViewById.
        String[][] levels = {{"" + R.id.easy, "Beginner", "5"}, {"" + R.id.medium, "Intermediate", "8"}, {"" + R.id.hard, "Advanced", "10"}};
        for (String[] level : levels) {
            // A new start screen per level, so one round's choice and recorded Intents can't leak
            // into the next.
            StartGameActivity activity = Robolectric.buildActivity(StartGameActivity.class).setup().get();
            activity.levelcardview.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(Integer.parseInt(level[0])).performClick();
            assertEquals(level[1], activity.difficultyText.getText().toString());
            activity.startBtn.performClick();
            Intent game = shadowOf(activity).getNextStartedActivity();
            assertEquals(WordGameActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(Integer.parseInt(level[2]), game.getIntExtra("word", 0));
        }
    }

    static WordGameActivity game() {
        // Five words, which the later tests rely on: five result rows, and five empty entries on
        // timeout.
        return Robolectric.buildActivity(WordGameActivity.class, new Intent().putExtra("word", 5)).setup().get();
    }

    static Intent result(WordGameActivity activity) {
        // Pops the next recorded start, so a second call for the same game gets null and fails on
        // getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordGameResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void typingEveryWordWins() {
        WordGameActivity activity = game();
        // Copied before typing, so the loop and the final comparison use the words as first dealt,
        // whatever the activity then does with its own list.
        ArrayList<String> words = new ArrayList<>(activity.wordList);
        for (String word : words) {
            assertEquals(word, activity.wordTextView.getText().toString());
            PracticeTest.type(activity.userInputEditText, word);
        }
        Intent intent = result(activity);
        assertEquals("You Win the Game", intent.getStringExtra("result"));
        assertEquals(words, intent.getStringArrayListExtra("userInputList"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongWordLosesAndTheResultShowsEachWordBesideWhatWasTyped() {
        WordGameActivity activity = game();
        String wrong = null;
        for (String word : new ArrayList<>(activity.wordList)) {
            // Only the first word is mistyped, its first letter swapped for '#', so "apple"
            // becomes "#pple"; every later word is typed right, leaving that one mistake as the
            // cause of the loss.
            String typed = wrong == null ? "#" + word.substring(1) : word;
            wrong = wrong == null ? typed : wrong;
            PracticeTest.type(activity.userInputEditText, typed);
        }
        Intent intent = result(activity);
        assertEquals("Game Over", intent.getStringExtra("result"));
        assertEquals(wrong, intent.getStringArrayListExtra("userInputList").get(0));

        WordGameResultActivity resultScreen = Robolectric.buildActivity(WordGameResultActivity.class, intent).setup().get();
        assertEquals("Game Over", resultScreen.toolbarTitleTextView.getText().toString());
        assertEquals(5, resultScreen.resultRecyclerView.getAdapter().getItemCount());
        resultScreen.doneButton.performClick();
        assertTrue(resultScreen.isFinishing());
    }

    @Test
    public void theTimerEndsTheGameAfterThirtySeconds() {
        WordGameActivity activity = game();
        // Advances the main looper's clock ten seconds and runs every timer message due in that
        // span, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:19", activity.timerTextView.getText().toString());
        // Another 21 seconds makes 31 in all, past the thirty-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Intent intent = result(activity);
        assertEquals("Game Over", intent.getStringExtra("result"));
        // Nothing was typed, so each of the five words has an empty entry.
        assertEquals(Arrays.asList("", "", "", "", ""), intent.getStringArrayListExtra("userInputList"));
    }
}
