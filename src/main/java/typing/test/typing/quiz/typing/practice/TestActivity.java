/*
 * Shows the test settings screen: it reads the saved duration and type from the "TypingSpeedTest"
 * preferences, displays them, and wires the start, time and type rows to TestOptionsClickListener
 * in modes 0, 1 and 2. Each creation also opens a name dialog. Its save button goes to
 * NameSaveClickListener and its cancel button to TestSettingClickListener in mode 2. The
 * preferences editor and the text views are public fields, reachable by those listeners through
 * this activity.
 */
package typing.test.typing.quiz.typing.practice;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NameSaveClickListener;
import app.listeners.TestOptionsClickListener;
import app.listeners.TestSettingClickListener;

public class TestActivity extends AppCompatActivity {

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor preferencesEditor;
    public String timeString, testType;
    public LinearLayout time, type, startTest;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them.
     */
    public static String savedName;
    public TextView testTimeText, testTypeText;
    public boolean nameSaved =false;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The transparent window background lets only the dialog layout's own drawing show; both
     * button listeners receive the dialog itself.
     */
    public void showNameDialog() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.customnamedialog);

        EditText nameInput= dialog.findViewById(R.id.entername);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LinearLayout savebtn = dialog.findViewById(R.id.save);

        savebtn.setOnClickListener(new NameSaveClickListener(this, nameInput, dialog));

        LinearLayout cancelbtn = dialog.findViewById(R.id.cancel);
        cancelbtn.setOnClickListener(new TestSettingClickListener(this, dialog,2));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Reset on each creation, so a new screen starts with nameSaved false whatever an earlier
        // instance set.
        nameSaved=false;

        type = findViewById(R.id.lin_level);
        time = findViewById(R.id.lin_settime);
        startTest = findViewById(R.id.lin_strattest);
        testTypeText = findViewById(R.id.testtype);
        testTimeText = findViewById(R.id.testtime);

        sharedPreferences = getSharedPreferences("TypingSpeedTest", MODE_PRIVATE);
        preferencesEditor = sharedPreferences.edit();
        // The keys and defaults match those StartTestActivity reads, so both screens agree on "1
        // Minute" and "Beginner" when nothing is saved.
        timeString = sharedPreferences.getString("rox_test_time", "1 Minute");
        testType = sharedPreferences.getString("rox_test_type", "Beginner");

        testTimeText.setText(timeString);
        testTypeText.setText(testType);

        startTest.setOnClickListener(new TestOptionsClickListener(this,0));

        time.setOnClickListener(new TestOptionsClickListener(this,1));

        type.setOnClickListener(new TestOptionsClickListener(this,2));

        showNameDialog();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
