/*
 * Handles the editor action of a practice screen's input by asking the host activity to hide the
 * keyboard. Mode 1 casts the host to CharacterPracticeActivity, and any other mode casts it to
 * WordPracticeActivity.
 */
package app.listeners;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import typing.test.typing.quiz.typing.practice.CharacterPracticeActivity;
import typing.test.typing.quiz.typing.practice.WordPracticeActivity;

/**
 * The search action of a practice input hides the keyboard: mode 1 on character practice, mode 4
 * on word practice. Other editor actions keep their default handling.
 */
public final class HideKeyboardActionListener implements TextView.OnEditorActionListener {
    public final Activity activity;
    public final int mode;

    public HideKeyboardActionListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false leaves other actions, such as Done or Enter, to the default
            // behaviour.
            return false;
        }
        switch (mode) {
            case 1:
                ((CharacterPracticeActivity) activity).hideKeyboard(v);
                break;
            default:
                ((WordPracticeActivity) activity).hideKeyboard(v);
                break;
        }
        // True marks the search action as consumed, so no default handling follows.
        return true;
    }
}
