/*
 * Deletes the record shown by DetailRecordActivity from the testRecords table, matching on
 * recordID, and then finishes that screen.
 */
package base;

import android.view.View;

import typing.test.typing.quiz.typing.practice.DetailRecordActivity;

/**
 * Mode 3: DetailRecordActivity's Delete removes the shown record and closes the screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final DetailRecordActivity activity;
    public final int mode;

    public ActionClickListener(DetailRecordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The id is bound as a selection argument; if no row matches, nothing is deleted and the
        // screen still closes.
        activity.dbHelper.getWritableDatabase().delete("testRecords", "recordID = ?", new String[]{activity.testRecord.recordId});
        activity.finish();
    }
}
