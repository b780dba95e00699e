/*
 * Click handler whose mode decides the action: with mode 4 the host must be a StartTestActivity,
 * and any other mode finishes the host activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import typing.test.typing.quiz.typing.practice.StartTestActivity;

/**
 * Mode 4: the test's reset button clears the input. Mode 5: the word game result's Done button
 * closes the result.
 */
public final class ResetOrDoneClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public ResetOrDoneClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4:
                ((StartTestActivity) activity).userInputEditText.setText("");
                break;
            default:
                activity.finish();
                break;
        }
    }
}
