/*
 * Handles the three controls of the test setup screen, chosen by the option code given at
 * construction. Code 0 either launches the test or asks for a name first. Code 1 and any other
 * code each build and show a dialog, then attach a TestSettingClickListener to every row of it.
 * Each row's handler gets the same dialog so that it can close it after storing the choice and
 * updating the setup screen's labels.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import typing.test.typing.quiz.typing.practice.R;
import typing.test.typing.quiz.typing.practice.StartTestActivity;
import typing.test.typing.quiz.typing.practice.TestActivity;

public final class TestOptionsClickListener implements View.OnClickListener {
    // 0 = start button, 1 = time dialog, anything else = level dialog
    public final int option;
    public final TestActivity activity;

    public TestOptionsClickListener(TestActivity testActivity, int option) {
        this.option = option;
        this.activity = testActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.option) {
            case 0:
                // The test starts only once a name has been saved; otherwise the name dialog is
                // shown and this screen stays open. The flag is cleared after launching, along
                // with finishing this activity.
                if (this.activity.nameSaved) {
                    this.activity.startActivity(new Intent(this.activity, StartTestActivity.class));
                    this.activity.finish();
                    this.activity.nameSaved = false;
                    return;
                }
                this.activity.showNameDialog();
                return;
            case 1:
                Dialog testcustom = new Dialog(this.activity);
                testcustom.setContentView(R.layout.customtimmerdialog);
                // A transparent window background lets only the layout's own background show.
                testcustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                testcustom.show();
                ((LinearLayout) testcustom.findViewById(R.id.min1)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 6));
                ((LinearLayout) testcustom.findViewById(R.id.min2)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 7));
                ((LinearLayout) testcustom.findViewById(R.id.min5)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 8));
                ((LinearLayout) testcustom.findViewById(R.id.min10)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 9));
                ((LinearLayout) testcustom.findViewById(R.id.min15)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 10));
                ((LinearLayout) testcustom.findViewById(R.id.min20)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 11));
                ((LinearLayout) testcustom.findViewById(R.id.min25)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 0));
                ((LinearLayout) testcustom.findViewById(R.id.min30)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom, 1));
                return;
            default:
                Dialog testcustom1 = new Dialog(this.activity);
                testcustom1.setContentView(R.layout.customleveldialog);
                testcustom1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                testcustom1.show();
                ((LinearLayout) testcustom1.findViewById(R.id.easy)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom1, 3));
                ((LinearLayout) testcustom1.findViewById(R.id.medium)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom1, 4));
                ((LinearLayout) testcustom1.findViewById(R.id.hard)).setOnClickListener(new TestSettingClickListener(this.activity, testcustom1, 5));
                return;
        }
    }
}
