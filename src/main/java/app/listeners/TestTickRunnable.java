/*
 * Drives a running typing test once a second, in two modes. Mode 0 counts the remaining time down;
 * when the time runs out or timeOver is set, it saves the test record and opens the result screen.
 * Any other mode recomputes wordsPerMinute from wordCount and elapsedSeconds. Mode 0 posts a fresh
 * instance on backHandler each tick, while the other mode reposts itself on handler, so the two
 * loops run separately over the same activity fields.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import typing.test.typing.quiz.typing.practice.StartTestActivity;
import typing.test.typing.quiz.typing.practice.TestActivity;
import typing.test.typing.quiz.typing.practice.TestResultActivity;

public final class TestTickRunnable implements Runnable {
    // 0 = countdown tick, anything else = words-per-minute update
    public final int mode;
    public final StartTestActivity adump;

    public TestTickRunnable(StartTestActivity adump, int mode) {
        this.mode = mode;
        this.adump = adump;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int timeLeft;
                // The countdown continues only while time remains and timeOver is false. Setting
                // timeOver elsewhere ends the test on the next tick.
                if (adump.time > 0 && !adump.timeOver) {
                    // time is in milliseconds and drops by 1000 per tick. At 61000 it becomes
                    // 60000 and shows 01:00: whole minutes first, then the seconds left over.
                    timeLeft = adump.time - 1000;
                    adump.time = timeLeft;
                    TextView textView = adump.timeTextView;
                    Object[] objArr = new Object[2];
                    objArr[0] = TimeUnit.MILLISECONDS.toMinutes((long) adump.time);
                    objArr[1] = TimeUnit.MILLISECONDS.toSeconds((long) adump.time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) adump.time));
                    textView.setText(String.format("%02d:%02d", objArr));
                    adump.backHandler.postDelayed(new TestTickRunnable(adump, 0), 1000L);
                } else {
                    adump.timeOver = true;
                    adump.paragraphTextView.setVisibility(View.GONE);
                    adump.userInputEditText.setVisibility(View.GONE);
                    // Insert errors are printed and swallowed, so the result screen still opens.
                    // The toast appears only when the insert returns without throwing.
                    try {
                        String date = new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(new Date(System.currentTimeMillis())).toUpperCase();
                        adump.sampleDatabase.insertTestRecord("" + adump.correctTotal, "" + adump.wrongTotal, adump.wordsPerMinute + " WPM", "" + adump.accuracy, TestActivity.savedName, date, adump.paragraphString, adump.enteredTextView.getText().toString(), adump.timeString, adump.testType);
                        Toast.makeText(adump.getApplicationContext(), "Record Save", Toast.LENGTH_SHORT).show();
                    } catch (Exception timeMsg2) {
                        timeMsg2.printStackTrace();
                    }
                    adump.startActivity(new Intent(adump.getApplicationContext(), TestResultActivity.class));
                    adump.finish();
                }
                return;
            }
            default: {
                int elapsed = adump.elapsedSeconds;
                // For the first minute the raw word count is used. After that it is divided by the
                // elapsed minutes and truncated, so 90 words at 90 seconds gives 60.
                if (elapsed <= 60) {
                    adump.wordsPerMinute = adump.wordCount;
                } else {
                    float minutes = elapsed / 60f;
                    adump.wordsPerMinute = (int) (adump.wordCount / minutes);
                }
                adump.elapsedSeconds = elapsed + 1;
                adump.handler.postDelayed(this, 1000L);
                return;
            }
        }
    }
}
