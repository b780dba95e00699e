/*
 * Robolectric tests of the word, character and sentence practice screens. Text typed into the
 * input is compared with the shown paragraph, counted right or wrong and echoed with wrong entries
 * coloured. It also becomes an accuracy percentage and a speed. Input goes through type, which
 * appends one character at a time, so the screen sees every intermediate state as a keyboard would
 * produce it. Time advances with idleFor on the main looper, which runs posted ticks, so speed can
 * be checked at chosen elapsed seconds.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import config.AppConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Word, character and sentence practice. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Before
    public void adsOff() {
        // AppConfig is static and shared between tests, so banners are switched off before each
        // one here.
        AppConfig.showBanner = false;
    }

    /** Types one key at a time, as a keyboard does. */
    static void type(EditText input, String text) {
        for (char c : text.toCharArray()) {
            // append rather than setText, so each character arrives as its own edit.
            input.append(String.valueOf(c));
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static boolean hasRedSpan(TextView view) {
        CharSequence text = view.getText();
        // True when the text carries any ForegroundColorSpan; the colour itself is not checked,
        // only that a wrong entry was marked.
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
    }

    @Test
    public void wordPracticeCountsRightAndWrongWords() {
        WordPracticeActivity activity = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        // paragraphView holds the current word; typing it plus a space commits it as right.
        String first = text(activity.paragraphView);
        type(activity.userInput, first + " ");
        assertEquals("1", text(activity.trueNumbers));
        assertEquals("100%", text(activity.speedAccurracy));
        // A commit clears the input and moves paragraphView to the next word.
        assertEquals("", text(activity.userInput));
        String second = text(activity.paragraphView);

        type(activity.userInput, "zz ");
        assertEquals("1", text(activity.falseNumbers));
        // One right and one wrong: 1 of 2 is 50%.
        assertEquals("50%", text(activity.speedAccurracy));
        // text collects the expected words and entered collects what was typed, each followed by a
        // space; the wrong zz carries the colour span.
        assertEquals(first + " " + second + " ", text(activity.text));
        assertEquals(first + " zz ", text(activity.entered));
        assertTrue(hasRedSpan(activity.entered));

        // Speed: the committed words in the first minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two words committed within the first minute give a speed of 2, not scaled up by the two
        // seconds elapsed.
        assertEquals("2", text(activity.speedView));
    }

    @Test
    public void aWordIsCommittedOnlyByATrailingSpaceAfterIt() {
        WordPracticeActivity activity = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        String first = text(activity.paragraphView);
        // A space alone is cleared and commits nothing.
        type(activity.userInput, " ");
        assertEquals("", text(activity.userInput));
        type(activity.userInput, first);
        // The whole word without a space commits nothing, so num stays 0; only the trailing space
        // raises num and train to 1.
        assertEquals(0, activity.num);
        type(activity.userInput, " ");
        assertEquals(1, activity.num);
        assertEquals(1, activity.train);
    }

    @Test
    public void characterPracticeChecksEachEntry() {
        CharacterPracticeActivity activity = Robolectric.buildActivity(CharacterPracticeActivity.class).setup().get();
        String first = text(activity.tvParagraph);
        // Here the paragraph is a short string that counts as one entry, so the whole string plus
        // a space is right or wrong as a unit.
        type(activity._etUserInput, first + " ");
        assertEquals("1", text(activity.tvRightCharacterCount));
        assertEquals("100%", text(activity.tvShowAccuracy));
        String second = text(activity.tvParagraph);

        type(activity._etUserInput, second + "x ");
        assertEquals("1", text(activity.tvWrongCharacterCount));
        // One right of two entries gives 50%.
        assertEquals("50%", text(activity.tvShowAccuracy));
        assertTrue(text(activity.tvOriginalString).startsWith(first + " " + second));
        assertTrue(text(activity.tvEnteredString).startsWith(first + " " + second + "x"));
        assertTrue(hasRedSpan(activity.tvEnteredString));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Characters of both entries plus the extra x, spaces not counted: entries of 4 and 5
        // characters give 10. Within the first minute the speed is this count.
        int typed = first.length() + second.length() + 1;
        assertEquals("" + typed, text(activity.speedText));
        // Past a minute the speed is per elapsed minute, not per whole minute: at 119 s, typed / 1.98.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(118));
        // 118 s on top of the earlier 1 s makes 119 s; with typed = 10 that is 10 / 1.983 = 5.04,
        // shown as 5.
        assertEquals("" + Math.round(typed / (119 / 60f)), text(activity.speedText));
    }

    @Test
    public void sentencePracticeCountsWordsAndTruncatesAccuracy() {
        SentencePracticeActivity activity = Robolectric.buildActivity(SentencePracticeActivity.class).setup().get();
        // The whole paragraph split on whitespace gives the words in the order they must be typed.
        String[] words = activity.paragraphText.split("\\s+");
        type(activity.userInput, words[0] + " ");
        type(activity.userInput, words[1] + " ");
        assertEquals("2", text(activity.correctCountView));
        assertEquals("100%", text(activity.accuracyView));

        type(activity.userInput, "qq ");
        assertEquals("1", text(activity.wrongCountView));
        // 2 of 3 is 66.6..., shown as 66.
        assertEquals("66%", text(activity.accuracyView));
        // typedWordsView shows the expected words and enteredView what was typed, with qq
        // coloured.
        assertEquals(words[0] + " " + words[1] + " " + words[2] + " ", text(activity.typedWordsView));
        assertEquals(words[0] + " " + words[1] + " qq ", text(activity.enteredView));
        assertTrue(hasRedSpan(activity.enteredView));
        // 3 words in 119 s is 1.5 a minute, shown as 2; dividing by whole minutes showed 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals("2", text(activity.speedText));
    }

    @Test
    public void sentencePracticeTurnsThePageAfterSevenWords() {
        // A page holds seven words: paragraphView keeps the first page through six commits and
        // moves on after the seventh, to a page that starts with words[7].
        SentencePracticeActivity activity = Robolectric.buildActivity(SentencePracticeActivity.class).setup().get();
        String[] words = activity.paragraphText.split("\\s+");
        for (int i = 0; i < 6; i++) {
            type(activity.userInput, words[i] + " ");
        }
        assertTrue(text(activity.paragraphView).startsWith(words[0] + " "));
        type(activity.userInput, words[6] + " ");
        assertTrue(text(activity.paragraphView).startsWith(words[7] + " "));
        type(activity.userInput, words[7] + " ");
        // All eight words typed correctly count as right across the page change.
        assertEquals("8", text(activity.correctCountView));
    }
}
