/*
 * Runs after every edit of a typing input and drives one of two screens by writing straight into
 * that activity's public fields. Until the typed text ends in a space, it only colours the current
 * item by whether that item still starts with what was typed. A trailing space commits the trimmed
 * entry, updates the right and wrong tallies and the shown progress, moves to the next item and
 * clears the input. Clearing the input fires this watcher again with empty text; the mode 2 branch
 * treats that as a prefix match and the test branch ignores it.
 */
package app.listeners;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.view.ViewCompat;

import typing.test.typing.quiz.typing.practice.CharacterPracticeActivity;
import typing.test.typing.quiz.typing.practice.R;
import typing.test.typing.quiz.typing.practice.StartTestActivity;

/**
 * Checks the typing of two screens, chosen by mode: 2 is character practice, any other value the
 * timed test. In both, a trailing space commits the typed entry, and the first input splits the
 * text into its words and starts the per-second speed runnable.
 */
public final class CharacterAndTestTextWatcher implements TextWatcher {
    public final Activity activity;
    public final int mode;

    public CharacterAndTestTextWatcher(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String typed = editable.toString();
        switch (mode) {
            case 2: {
                CharacterPracticeActivity practice = (CharacterPracticeActivity) activity;
                // A null speedHandler marks the first edit of a session, so the split and the
                // runnable start happen only once.
                if (practice.speedHandler == null) {
                    // Splits on runs of whitespace, so "a  b" gives two items; leading whitespace
                    // would give an empty first item.
                    practice.words = practice._currentText.split("\\s+");
                    practice.speedHandler = new Handler();
                    practice.speedRunnable = new CharacterPracticeRunnable(practice, 1);
                    practice.speedHandler.post(practice.speedRunnable);
                }
                // iWord points at the item after the shown one.
                String shown = practice.words[(practice.iWord - 1) % practice.words.length];
                String entry = typed.trim();
                if (!typed.endsWith(" ")) {
                    // The shown item turns red as soon as the input stops matching its start.
                    practice.tvParagraph.setTextColor(practice.getResources().getColor(shown.startsWith(typed) ? R.color.rightColor : R.color.redColor));
                    break;
                }
                if (entry.isEmpty()) {
                    // A space alone commits nothing.
                    practice._etUserInput.setText("");
                    break;
                }
                if (entry.equals(shown)) {
                    practice.rightCount++;
                } else {
                    practice.wrongCount++;
                }
                // type_char_count grows by the committed entry's length whether the entry was
                // right or wrong.
                practice.type_char_count += entry.length();
                // Both lines give the item and the entry the same width, so highlightWrongText
                // compares them character by character.
                int width = Math.max(shown.length(), entry.length());
                // Example: shown "cat" and entry "ca" give width 3, which appends "cat " and "ca
                // ", so both strings grow by 4 and stay aligned.
                String original = practice.tvOriginalString.getText() + String.format("%-" + width + "s ", shown);
                practice.currentStr = practice.currentStr + String.format("%-" + width + "s ", entry);
                practice.tvOriginalString.setText(original);
                practice.highlightWrongText(original.length(), original, practice.currentStr);
                practice.tvRightCharacterCount.setText("" + practice.rightCount);
                practice.tvWrongCharacterCount.setText("" + practice.wrongCount);
                // Integer percentage of committed items that matched: 3 right and 1 wrong give 300
                // / 4 = 75%. The sum is at least 1 here because one tally was just raised.
                practice.tvShowAccuracy.setText(practice.rightCount * 100 / (practice.rightCount + practice.wrongCount) + "%");
                practice.tvParagraph.setTextColor(practice.getResources().getColor(R.color.black));
                // The modulo wraps from the last item back to the first, so practice never runs
                // out of items.
                practice.tvParagraph.setText(practice.words[practice.iWord % practice.words.length]);
                practice.iWord++;
                practice._etUserInput.setText("");
                break;
            }
            default: {
                StartTestActivity test = (StartTestActivity) activity;
                if (test.timeOver) {
                    // The time is over.
                    break;
                }
                // A null handler marks the first edit of the test, so the paragraph is split and
                // the tick started only once.
                if (test.handler == null) {
                    test.wordsArray = test.paragraphString.split("\\s+");
                    test.handler = new Handler();
                    test.runnable = new TestTickRunnable(test, 1);
                    test.handler.post(test.runnable);
                }
                // Nothing is checked once every word has been committed.
                if (typed.length() == 0 || test.wordCount >= test.wordsArray.length) {
                    break;
                }
                String word = test.wordsArray[test.wordCount];
                // cursor is the end of the last committed word in the paragraph.
                test.startIndex = test.paragraphString.indexOf(word, test.cursor);
                test.endIndex = test.startIndex + word.length();
                String entry = typed.trim();
                if (!typed.endsWith(" ")) {
                    test.correctFlag = word.startsWith(typed);
                    String color = test.correctFlag ? test.correctColor : test.wrongColor;
                    test.highlightWord(test.startIndex, test.endIndex, color, test.paragraphString);
                    ViewCompat.setBackgroundTintList(test.userInputEditText, ColorStateList.valueOf(Color.parseColor(color)));
                    break;
                }
                if (entry.isEmpty()) {
                    test.userInputEditText.setText("");
                    break;
                }
                if (entry.equals(word)) {
                    test.correctTotal++;
                } else {
                    test.wrongTotal++;
                }
                test.wordCount++;
                // Integer percentage over committed words: 7 right out of 9 gives 700 / 9 = 77.
                test.accuracy = test.correctTotal * 100 / test.wordCount;
                // enteredText starts out null, so the first commit begins from an empty string;
                // each entry is followed by one space.
                test.enteredText = (test.enteredText == null ? "" : test.enteredText) + entry + " ";
                test.enteredTextView.setText(test.enteredText);
                // Moving the cursor past the committed word keeps the next indexOf from matching
                // text already passed.
                test.cursor = test.endIndex;
                if (test.wordCount < test.wordsArray.length) {
                    // The next word becomes the current one.
                    int next = test.paragraphString.indexOf(test.wordsArray[test.wordCount], test.cursor);
                    test.highlightWord(next, next + test.wordsArray[test.wordCount].length(), test.highlightColor, test.paragraphString);
                }
                // The input tint goes back to a neutral grey for the next word.
                ViewCompat.setBackgroundTintList(test.userInputEditText, ColorStateList.valueOf(Color.parseColor("#555555")));
                test.userInputEditText.setText("");
                break;
            }
        }
    }
}
