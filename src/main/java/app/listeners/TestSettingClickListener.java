/*
 * Applies one choice from the test time or test level dialog. The code given at construction
 * selects a label, which is stored in the activity's preferences editor, committed, shown in the
 * matching text view, and then the dialog is closed. Time labels go to rox_test_time and
 * testTimeText, and level labels go to rox_test_type and testTypeText, so the stored string and
 * the shown text match.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import typing.test.typing.quiz.typing.practice.TestActivity;

public final class TestSettingClickListener implements View.OnClickListener {
    // Index of the chosen time or level entry in the dialog
    public final int option;
    /**
     * The activity whose preferences editor and labels are updated; its editor must be ready
     * before any click arrives.
     */
    public final TestActivity adump;
    public final Dialog testcustom;

    public TestSettingClickListener(TestActivity adump, Dialog testcustom, int option) {
        this.option = option;
        this.adump = adump;
        this.testcustom = testcustom;
    }

    @Override
    public void onClick(View view) {
        // Codes 0, 1 and 6 to 11 are durations and 3 to 5 are levels; code 2 stores nothing and
        // only closes the dialog.
        switch (option) {
            case 0:
                adump.preferencesEditor.putString("rox_test_time", "25 Minutes");
                // commit writes synchronously before the label changes, so the saved value is
                // already persisted when the dialog closes.
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("25 Minutes");
                testcustom.dismiss();
                return;
            case 1:
                adump.preferencesEditor.putString("rox_test_time", "30 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("30 Minutes");
                testcustom.dismiss();
                return;
            case 2:
                testcustom.dismiss();
                return;
            case 3:
                // These level labels are the same words DifficultyClickListener shows: Beginner,
                // Intermediate and Advanced.
                adump.preferencesEditor.putString("rox_test_type", "Beginner");
                adump.preferencesEditor.commit();
                adump.testTypeText.setText("Beginner");
                testcustom.dismiss();
                return;
            case 4:
                adump.preferencesEditor.putString("rox_test_type", "Intermediate");
                adump.preferencesEditor.commit();
                adump.testTypeText.setText("Intermediate");
                testcustom.dismiss();
                return;
            case 5:
                adump.preferencesEditor.putString("rox_test_type", "Advanced");
                adump.preferencesEditor.commit();
                adump.testTypeText.setText("Advanced");
                testcustom.dismiss();
                return;
            case 6:
                adump.preferencesEditor.putString("rox_test_time", "1 Minute");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("1 Minute");
                testcustom.dismiss();
                return;
            case 7:
                adump.preferencesEditor.putString("rox_test_time", "2 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("2 Minutes");
                testcustom.dismiss();
                return;
            case 8:
                adump.preferencesEditor.putString("rox_test_time", "5 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("5 Minutes");
                testcustom.dismiss();
                return;
            case 9:
                adump.preferencesEditor.putString("rox_test_time", "10 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("10 Minutes");
                testcustom.dismiss();
                return;
            case 10:
                adump.preferencesEditor.putString("rox_test_time", "15 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("15 Minutes");
                testcustom.dismiss();
                return;
            // Code 11 lands here, as does any code not listed above, so an unexpected code sets 20
            // Minutes rather than being ignored.
            default:
                adump.preferencesEditor.putString("rox_test_time", "20 Minutes");
                adump.preferencesEditor.commit();
                adump.testTimeText.setText("20 Minutes");
                testcustom.dismiss();
                return;
        }
    }
}
