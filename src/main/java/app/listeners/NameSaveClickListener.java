/*
 * Handles the save button of the name dialog: the typed text is stored in the static
 * TestActivity.savedName, and only a non-empty name marks the activity as ready and closes the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import typing.test.typing.quiz.typing.practice.TestActivity;

/**
 * Confirms the name typed in the dialog before a test can start.
 */
public final class NameSaveClickListener implements View.OnClickListener {
    public final TestActivity testActivity;
    public final EditText testName;
    public final Dialog nameDialog;

    public NameSaveClickListener(TestActivity testActivity, EditText editText, Dialog dialog) {
        this.testActivity = testActivity;
        this.testName = editText;
        this.nameDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // savedName is overwritten even when the input is empty, and the test record later reads
        // it.
        TestActivity.savedName = this.testName.getText().toString();
        // Whitespace counts as a name here; only zero length is refused, and the dialog then stays
        // open with the error shown.
        if (TestActivity.savedName.length() <= 0) {
            this.testName.setError("Invalid Value");
            return;
        }
        // Lets the next start tap open the test instead of asking for a name again.
        this.testActivity.nameSaved = true;
        this.nameDialog.dismiss();
    }
}
