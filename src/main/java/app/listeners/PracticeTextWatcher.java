/*
 * Handles each finished edit, with behavior picked by mode and target cast to the matching
 * activity. The extra is a word database helper in mode 0 and the default mode, and a countdown
 * timer in mode 1. Mode 0 and the default mode color the current word by whether the input is a
 * prefix of it. They commit and score the word when the input ends in a space, and rebuild the
 * typed history with wrong words in red. They also append database text when little remains, start
 * the speed ticker on the first edit and refresh accuracy. Mode 1 checks a word game letter by
 * letter, then advances or ends it.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.database.WordDatabaseHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import typing.test.typing.quiz.typing.practice.R;
import typing.test.typing.quiz.typing.practice.SentencePracticeActivity;
import typing.test.typing.quiz.typing.practice.WordGameActivity;
import typing.test.typing.quiz.typing.practice.WordGameResultActivity;
import typing.test.typing.quiz.typing.practice.WordPracticeActivity;

public final class PracticeTextWatcher implements TextWatcher{
    public final int mode;
    public final AppCompatActivity target;
    public final Object extra;
    public PracticeTextWatcher(AppCompatActivity target,Object extra,int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode){
            case 0:

                String userInputStr = editable.toString();
                // The typed length serves both as the end offset of the highlight and as the
                // empty-input test below.
                int userinputStart = userInputStr.length();

                SentencePracticeActivity activity = (SentencePracticeActivity)target;

                // Holds the page currently shown, which may be a tail of the whole paragraph.
                String enteredStr = activity.paragraphView.getText().toString();

                // Both word lists are split again on every edit, because paragraphText can grow
                // during this method.
                activity.paragraphWords =activity.paragraphText.split("\\s+");
                activity.visibleWords = enteredStr.split("\\s+");

                String etStr = activity.userInput.getText().toString();

                // An input with an inner space but no trailing one, such as "ab c", is collapsed
                // to "abc" with the cursor moved to the end. The local userInputStr read above
                // keeps the old text for the rest of this pass.
                if (etStr.length() != 0) {
                    if (etStr.contains(" ")) {
                        if (!etStr.endsWith(" ")) {
                            etStr = etStr.replaceAll("\\s", "");
                            activity.userInput.setText(etStr);
                            activity.userInput.setSelection(activity.userInput.getText().length());
                        }
                    }

                }
                // On the first edit the speed ticker is posted at once; the started flag keeps a
                // second ticker from being queued.
                if (activity.started == 0) {
                    activity.handler = new Handler();
                    activity.runnable = new SentencePracticeRunnable(activity,1);
                    activity.handler.post(activity.runnable);
                    activity.started = 1;
                }

                // An empty input skips all word handling, and only the accuracy step at the end
                // runs.
                if (userinputStart != 0) {
                    activity.highlightStart = 0;
                    activity.highlightEnd = userinputStart;
                    activity.consumedLength = 0;
                    // Sums length plus one separator for words 0 to typedWordCount inclusive,
                    // giving the offset just past the current word. For "the cat sat" with
                    // typedWordCount 1 it is (3+1)+(3+1) = 8. This needs at least typedWordCount+1
                    // paragraph words.
                    for (int i = 0; i <= activity.typedWordCount; i++) {
                        activity.consumedLength = activity.consumedLength + activity.paragraphWords[i].length() + 1;
                    }

                    if (activity.typedWordCount == 0) {
                        activity.highlightStart = 0;
                        activity.highlightEnd = userinputStart;
                    } else {
                        // Finds where the current word starts on the page by summing the visible
                        // words before index typedWordCount % wordsPerPage. With wordsPerPage 10,
                        // typedWordCount 12 and a page starting "in a box", the start is 3+2 = 5.
                        // When the remainder is 0 the loop does not run and the start stays 0.
                        for (int i = 0; i < activity.typedWordCount % activity.wordsPerPage; i++) {
                            activity.highlightStart = activity.highlightStart + activity.visibleWords[i].length() + 1;
                            activity.highlightEnd = activity.highlightStart + userinputStart;
                        }
                    }
                    // Marks the span of the word after the current one on the page. It is used
                    // after a commit, and it needs a visible word after the current one.
                    activity.nextWordStart = activity.highlightStart + activity.visibleWords[activity.typedWordCount % activity.wordsPerPage].length() + 1;
                    activity.nextWordEnd = activity.nextWordStart + activity.visibleWords[(activity.typedWordCount % activity.wordsPerPage) + 1].length();

                    // append another paragraph before the text runs out
                    if (activity.consumedLength + 100 > activity.paragraphText.length()) {
                        activity.paragraphNumber = activity.random.nextInt(100) + 1;
                        activity.paragraphText = activity.paragraphText + " " + ((WordDatabaseHelper) extra).getParaStrEasy(activity.paragraphNumber);
                    }

                    // the current word is typed correctly so far
                    if (activity.visibleWords[activity.typedWordCount % activity.wordsPerPage].startsWith(userInputStr) && !userInputStr.endsWith(" ")) {
                        String color = activity.correctColor;
                        activity.highlightText(activity.highlightStart, activity.highlightEnd, color, enteredStr);
                        ColorStateList set = ColorStateList.valueOf(Color.parseColor(activity.correctColor));
                        ViewCompat.setBackgroundTintList(activity.userInput,set);
                        activity.hasError = 0;
                    } else {
                        if (!userInputStr.endsWith(" ")) {
                            // the current word contains a typing error

                            if (userinputStart <= activity.visibleWords[activity.typedWordCount % activity.wordsPerPage].length()) {
                                String color = activity.wrongColor;
                                activity.highlightText(activity.highlightStart, activity.highlightEnd, color, enteredStr);
                            } else {
                                String color = activity.wrongColor;
                                int index1 = activity.highlightStart;
                                activity.highlightText(index1, activity.highlightStart + activity.visibleWords[activity.typedWordCount % activity.wordsPerPage].length(), color, enteredStr);
                            }
                            ColorStateList set = ColorStateList.valueOf(Color.RED);
                            ViewCompat.setBackgroundTintList(activity.userInput,set);
                            activity.hasError = 1;
                        }
                    }
                    // The word is committed only when input ends in a space and its first space is
                    // not at index 0, so at least one letter precedes it.
                    if (userInputStr.endsWith(" ") && userInputStr.indexOf(" ") > 0) {

                        // Neither coloring branch runs on a trailing-space edit, so hasError still
                        // holds the verdict from the previous keystroke. The word must also match
                        // exactly without its final space.
                        if (activity.hasError == 0 && (activity.visibleWords[activity.typedWordCount % activity.wordsPerPage]).equals(userInputStr.substring(0, userinputStart - 1))) {

                            activity.correctCount =activity.correctCount+1;

                        } else {

                            activity.wrongCount =activity.wrongCount+1;

                        }
                        // The counter moves on before the input is cleared and the page is
                        // checked.
                        activity.typedWordCount++;
                        activity.userInput.setText("");

                        activity.pageChanged = false;
                        // a page of words is finished: show the next part of the paragraph

                        if (activity.typedWordCount % activity.wordsPerPage == 0) {

                           activity.paragraphView.setText(activity.paragraphText.substring(activity.consumedLength));

                            String color = activity.currentWordColor;
                            String spanText = activity.paragraphView.getText().toString();
                            String a = activity.paragraphView.getText().toString();
                            String[] b = a.split("\\s+");
                            activity.highlightText(0, b[0].length(), color, spanText);
                            activity.pageChanged = true;
                        }
                        // On the same page, the span worked out before the counter advanced
                        // already covers the next word.
                        if (!activity.pageChanged) {
                            // highlight the next word on the same page

                            String color = activity.currentWordColor;
                            String spanText = activity.paragraphView.getText().toString();
                            activity.highlightText(activity.nextWordStart, activity.nextWordEnd, color, spanText);
                        }

                        // The history line lists the first typedWordCount paragraph words, each
                        // followed by a space.
                        String str = "";
                        for (int i = 0; i < activity.typedWordCount; i++) {
                            str =str+ activity.paragraphWords[i] + " ";
                        }
                        activity.typedWordsView.setText(str);

                        // The raw input is kept, trailing space included, so enteredText holds
                        // every committed attempt in order.
                        activity.enteredText =activity.enteredText+userInputStr;

                        int length = activity.typedWordCount;
                        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        SpannableString spannableString = new SpannableString(activity.enteredText);
                        String[] wordsText = str.split("\\s+");
                        String[] enteredWordsText = activity.enteredText.split("\\s+");

                        // Walks the typed words and the target words in step and computes each
                        // typed word's offsets, assuming one space between words. A typed word
                        // that differs from its target is painted wrongColor; for example, "teh
                        // cat " against "the cat " reddens offsets 0 to 3.
                        int staringPoint = 0;
                        for (int i = 0; i < length; i++) {
                            int endPoint = 0;
                            if (i == 0) {
                                endPoint = enteredWordsText[i].length();
                                staringPoint = 0;

                            } else {
                                staringPoint = staringPoint + enteredWordsText[i - 1].length() + 1;
                                endPoint = staringPoint + enteredWordsText[i].length();
                            }

                            if (!wordsText[i].equals(enteredWordsText[i])) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(activity.wrongColor)),
                                        staringPoint, endPoint, 0);

                            }
                        }


                        stringBuilder.append(spannableString);
                        activity.enteredView.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                        // After a commit the field goes back to a neutral grey tint.
                        ColorStateList set = ColorStateList.valueOf(Color.parseColor("#555555"));
                        ViewCompat.setBackgroundTintList(activity.userInput, set);


                    }
                    // A lone space is cleared, because it cannot commit a word.
                    if (userInputStr.equals(" ")) {

                        activity.userInput.setText("");
                    }
                    activity.correctCountView.setText("" + activity.correctCount);
                    activity.wrongCountView.setText("" + activity.wrongCount);


                }
                if (activity.typedWordCount > 0) {
                    // Integer division truncates the percentage: 2 correct out of 3 gives 66.
                    activity.accuracy = ((activity.correctCount) * 100 / activity.typedWordCount);
                    activity.accuracyView.setText(activity.accuracy + "%");
                } else if (activity.typedWordCount == 0) {
                    activity.accuracy = 0;
                    // With no committed words, the field shows 0 without a percent sign.
                    activity.accuracyView.setText(""+activity.accuracy);
                }
                break;
            case 1:
                String userInput1 = editable.toString();
                int inputLength = editable.length();
                WordGameActivity activity1 = (WordGameActivity) target;

                // Only the latest character is judged, and only while the input is non-empty and
                // no longer than the word. For "apple", typing "apx" compares 'x' with 'p' and
                // paints red. Empty or overlong input turns the whole word yellow instead.
                if (activity1.inputWord.length >= inputLength
                        && inputLength > 0) {
                    if (activity1.inputWord[inputLength - 1] == editable.charAt(inputLength - 1)) {
                        // currentWordIndex is 1-based, so the shown word is at index
                        // currentWordIndex - 1.
                        activity1.displayColoredWord(0, inputLength, "#0c9816", activity1.wordList.get(activity1.currentWordIndex - 1));
                    } else {
                        // A mismatch passes the "RED" value with the same span.
                        activity1.displayColoredWord(0, inputLength, "RED", activity1.wordList.get(activity1.currentWordIndex -1));
                    }
                }else{
                    activity1.wordTextView.setTextColor(activity1.getResources().getColor(R.color.yellow));

                }

                // Reaching the word's length records the attempt, right or wrong, and moves to the
                // next word.
                if (activity1.wordList.get(activity1.currentWordIndex - 1).length() == inputLength)
                {
                    activity1.userInputList.set(activity1.currentWordIndex-1,userInput1);
                    activity1.currentWordIndex++;
                    // While words remain, the input is cleared and both the shown word and its
                    // character array switch to the next word.
                    if(activity1.currentWordIndex<=activity1.wordCount)
                    {
                        activity1.userInputEditText.getText().clear();
                        activity1.wordTextView.setText(activity1.wordList.get(activity1.currentWordIndex-1));
                        activity1.inputWord = activity1.wordList.get(activity1.currentWordIndex-1).toCharArray();
                    }
                    else
                    {
                        ((CountDownTimer)extra).cancel();

                        Intent intent=new Intent(activity1,WordGameResultActivity.class);
                        // The win text needs every recorded input to equal its word in order,
                        // since list equality compares element by element. Both outcomes pass the
                        // two lists to the result screen.
                        if(activity1.wordList.equals(activity1.userInputList)){
                            intent.putExtra("result","You Win the Game");
                            intent.putStringArrayListExtra("wordList",activity1.wordList);
                            intent.putStringArrayListExtra("userInputList",activity1.userInputList);
                            activity1.startActivity(intent);
                        }
                        else {
                            intent.putExtra("result","Game Over");
                            intent.putStringArrayListExtra("wordList",activity1.wordList);
                            intent.putStringArrayListExtra("userInputList",activity1.userInputList);
                            activity1.startActivity(intent);
                        }
                        // Finishing removes the game screen, so going back does not return to a
                        // finished round.
                        activity1.finish();
                    }
                }
                break;

            default:
                String statement = editable.toString();
                int statementIndex = statement.length();

                WordPracticeActivity activity2 = (WordPracticeActivity) target;

                // In this mode, key is 1-based: the current word is words[key-1].
                activity2.words = activity2.currentParagraph.split("\\s+");

               String userInput = activity2.userInput.getText().toString();

                // Inner whitespace is collapsed here the same way as in mode 0.
                if (userInput.length() != 0) {
                    if (userInput.contains(" ")) {
                        if (!userInput.endsWith(" ")) {
                            userInput = userInput.replaceAll("\\s", "");
                            activity2.userInput.setText(userInput);
                            activity2.userInput.setSelection(activity2.userInput.getText().length());
                        }
                    }

                }

                // When key reaches the last index it wraps back to the first word; with 30 words,
                // key 29 becomes 1.
                if (activity2.key == activity2.words.length - 1) {
                    activity2.key = 1;
                }

                // The flag starts the speed ticker only once, on the first edit.
                if (activity2.flag == 0) {
                    activity2.flag = 1;
                    activity2.handler = new Handler();
                    activity2.runnable = new WordPracticeRunnable(activity2,1);
                    activity2.handler.post(activity2.runnable);
                }

                if (statementIndex != 0) {
                    // append more words before the list runs out
                    if (activity2.key + 5 > activity2.words.length) {
                        activity2.randomIndex = (activity2.random.nextInt(100)) + 1;
                        activity2.currentParagraph = activity2.currentParagraph + " " + ((WordDatabaseHelper) extra).getWordStr(activity2.randomIndex);

                    }
                    // The field shows a single word, so the highlight offsets are counted from 0
                    // within that word.
                    if ((activity2.words[activity2.key-1]).startsWith(statement) && !statement.endsWith(" ")) {
                        String color = "#0c9816";
                        activity2.highlightText(0, statementIndex, color, activity2.words[activity2.key-1]);
                        ColorStateList set = ColorStateList.valueOf(Color.parseColor("#0c9816"));
                        ViewCompat.setBackgroundTintList(activity2.userInput,set);
                        activity2.errorCount = 0;

                    } else if (!statement.endsWith(" ")) {
                        // An overlong input paints the whole word only, as in mode 0.
                        if (statementIndex <= activity2.words[activity2.key-1].length()) {
                            String color = "RED";
                            activity2.highlightText(0, statementIndex,  color, activity2.words[activity2.key-1]);
                        } else {
                            String color = "RED";
                            activity2.highlightText(0, activity2.words[activity2.key-1].length(), color, activity2.words[activity2.key-1]);
                        }
                        ColorStateList set = ColorStateList.valueOf(Color.RED);
                        ViewCompat.setBackgroundTintList(activity2.userInput,set);
                        activity2.errorCount = 1;
                    }
                    // A commit counts as correct in train, or as wrong in word, while num counts
                    // every commit.
                    if (statement.endsWith(" ") && statement.indexOf(" ") > 0) {
                        String str = statement.substring(0, statementIndex - 1);

                        if (activity2.errorCount == 0 && str.equals(activity2.words[activity2.key-1])) {
                            activity2.train =activity2.train+1;

                        } else {
                            activity2.word=activity2.word+1;
                        }
                        activity2.num =activity2.num+1;
                        activity2.key++;
                        activity2.userInput.setText("");
                        activity2.random.nextInt(15);


                        // After key advances, the field shows just the next word in plain black.
                        activity2.paragraphView.setTextColor(activity2.getResources().getColor(R.color.black));
                        activity2.paragraphView.setText(activity2.words[activity2.key-1]);

                        // The history line lists the first num words of the list.
                        String str1 = "";
                        for (int i = 0; i < activity2.num; i++) {
                            str1 = str1 + activity2.words[i] + " ";
                        }
                        activity2.text.setText(str1);

                        // Raw inputs are accumulated, trailing spaces included, to build the
                        // colored history below.
                        activity2.typedLatters = activity2.typedLatters + statement;

                        int length = activity2.num;
                        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        SpannableString spannableString = new SpannableString(activity2.typedLatters);
                        String[] split = str1.split("\\s+");
                        String[] split1 = activity2.typedLatters.split("\\s+");
                        int staringPoint = 0;
                        // Pairs typed and target words by position and reddens each typed word
                        // that differs, as in mode 0.
                        for (int i = 0; i < length; i++) {
                            int endPoint = 0;
                            if (i == 0) {
                                endPoint = split1[i].length();
                                staringPoint = 0;

                            } else {
                                staringPoint = staringPoint + split1[i - 1].length() + 1;
                                endPoint = staringPoint + split1[i].length();
                            }

                            if (!split[i].equals(split1[i])) {
                                spannableString.setSpan(new ForegroundColorSpan(activity2.getResources().getColor(R.color.redColor)),
                                        staringPoint, endPoint, 0);

                            }
                        }

                        stringBuilder.append(spannableString);
                        activity2.entered.setText(stringBuilder, TextView.BufferType.SPANNABLE);

                        // The history panel is revealed after the first committed word.
                        if (activity2.linearLayout.getVisibility() == View.GONE) {
                            activity2.linearLayout.setVisibility(View.VISIBLE);
                        }

                        ColorStateList set = ColorStateList.valueOf(Color.parseColor("#555555"));
                        ViewCompat.setBackgroundTintList(activity2.userInput,set);

                    }
                    if (statement.equals(" ")) {
                        activity2.userInput.setText("");
                    }
                    activity2.trueNumbers.setText("" + activity2.train);
                    activity2.falseNumbers.setText("" + activity2.word);

                }
                if (activity2.num > 0) {
                    // Accuracy is truncated to a whole percent: 7 correct out of 9 gives 77.
                    activity2.accuracy = ((activity2.train) * 100 / activity2.num);
                    activity2.speedAccurracy.setText(activity2.accuracy + "%");
                } else if (activity2.num == 0) {
                    activity2.accuracy = 0;
                    activity2.speedAccurracy.setText("" + activity2.accuracy);
                }
               break;
        }

    }

}
