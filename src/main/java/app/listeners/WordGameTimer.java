/*
 * Runs the word game's 30 second countdown, ticking each second. Each tick shows the whole seconds
 * left; at the end the timer decides win or loss and opens the result screen with both word lists.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import typing.test.typing.quiz.typing.practice.WordGameActivity;
import typing.test.typing.quiz.typing.practice.WordGameResultActivity;

public final class WordGameTimer extends CountDownTimer {
    public final WordGameActivity adump;

    public WordGameTimer(WordGameActivity adump) {
        super(30000L, 1000L);
        this.adump = adump;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are not padded, so 29000 ms shows 00:29 and 5000 ms shows 00:5.
        this.adump.timerTextView.setText("00:" + (millisUntilFinished / 1000L));
    }

    @Override
    public void onFinish() {
        this.adump.countDownTimer.cancel();
        Intent intent = new Intent(this.adump, WordGameResultActivity.class);
        // The game is won only when both lists hold the same words in the same order.
        if (this.adump.wordList.equals(this.adump.userInputList)) {
            intent.putExtra("result", "You Win the Game");
        } else {
            intent.putExtra("result", "Game Over");
        }
        intent.putStringArrayListExtra("wordList", this.adump.wordList);
        intent.putStringArrayListExtra("userInputList", this.adump.userInputList);
        this.adump.startActivity(intent);
        this.adump.finish();
    }
}
