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
                CharacterPracticeActivity a = (CharacterPracticeActivity) activity;
                if (a.speedHandler == null) {
                    a.words = a._currentText.split("\\s+");
                    a.speedHandler = new Handler();
                    a.speedRunnable = new CharacterPracticeRunnable(a, 1);
                    a.speedHandler.post(a.speedRunnable);
                }
                // iWord points at the item after the shown one.
                String shown = a.words[(a.iWord - 1) % a.words.length];
                String entry = typed.trim();
                if (!typed.endsWith(" ")) {
                    // The shown item turns red as soon as the input stops matching its start.
                    a.tvParagraph.setTextColor(a.getResources().getColor(shown.startsWith(typed) ? R.color.rightColor : R.color.redColor));
                    break;
                }
                if (entry.isEmpty()) {
                    // A space alone commits nothing.
                    a._etUserInput.setText("");
                    break;
                }
                if (entry.equals(shown)) {
                    a.rightCount++;
                } else {
                    a.wrongCount++;
                }
                a.type_char_count += entry.length();
                // Both lines give the item and the entry the same width, so highlightWrongText
                // compares them character by character.
                int width = Math.max(shown.length(), entry.length());
                String original = a.tvOriginalString.getText() + String.format("%-" + width + "s ", shown);
                a.currentStr = a.currentStr + String.format("%-" + width + "s ", entry);
                a.tvOriginalString.setText(original);
                a.highlightWrongText(original.length(), original, a.currentStr);
                a.tvRightCharacterCount.setText("" + a.rightCount);
                a.tvWrongCharacterCount.setText("" + a.wrongCount);
                a.tvShowAccuracy.setText(a.rightCount * 100 / (a.rightCount + a.wrongCount) + "%");
                a.tvParagraph.setTextColor(a.getResources().getColor(R.color.black));
                a.tvParagraph.setText(a.words[a.iWord % a.words.length]);
                a.iWord++;
                a._etUserInput.setText("");
                break;
            }
            default: {
                StartTestActivity a = (StartTestActivity) activity;
                if (a.timeOver) {
                    // The time is over.
                    break;
                }
                if (a.handler == null) {
                    a.wordsArray = a.paragraphString.split("\\s+");
                    a.handler = new Handler();
                    a.runnable = new TestTickRunnable(a, 1);
                    a.handler.post(a.runnable);
                }
                if (typed.length() == 0 || a.wordCount >= a.wordsArray.length) {
                    break;
                }
                String word = a.wordsArray[a.wordCount];
                // cursor is the end of the last committed word in the paragraph.
                a.startIndex = a.paragraphString.indexOf(word, a.cursor);
                a.endIndex = a.startIndex + word.length();
                String entry = typed.trim();
                if (!typed.endsWith(" ")) {
                    a.correctFlag = word.startsWith(typed);
                    String color = a.correctFlag ? a.correctColor : a.wrongColor;
                    a.highlightWord(a.startIndex, a.endIndex, color, a.paragraphString);
                    ViewCompat.setBackgroundTintList(a.userInputEditText, ColorStateList.valueOf(Color.parseColor(color)));
                    break;
                }
                if (entry.isEmpty()) {
                    a.userInputEditText.setText("");
                    break;
                }
                if (entry.equals(word)) {
                    a.correctTotal++;
                } else {
                    a.wrongTotal++;
                }
                a.wordCount++;
                a.accuracy = a.correctTotal * 100 / a.wordCount;
                a.enteredText = (a.enteredText == null ? "" : a.enteredText) + entry + " ";
                a.enteredTextView.setText(a.enteredText);
                a.cursor = a.endIndex;
                if (a.wordCount < a.wordsArray.length) {
                    // The next word becomes the current one.
                    int next = a.paragraphString.indexOf(a.wordsArray[a.wordCount], a.cursor);
                    a.highlightWord(next, next + a.wordsArray[a.wordCount].length(), a.highlightColor, a.paragraphString);
                }
                ViewCompat.setBackgroundTintList(a.userInputEditText, ColorStateList.valueOf(Color.parseColor("#555555")));
                a.userInputEditText.setText("");
                break;
            }
        }
    }
}
