/*
 * Shows one saved test result, chosen by the "recordID" string extra of the launching intent.
 * onCreate queries testRecords for that id, copies the columns into a TestRecord, closes the
 * cursor and helper, then fills the text views. It shortens the time label before showing it. The
 * delete button gets an ActionClickListener, and the share button gets a ShareClickListener
 * holding a summary built from the shown values.
 */
package typing.test.typing.quiz.typing.practice;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.database.WordDatabaseHelper;
import app.listeners.ShareClickListener;

import records.TestRecord;

import base.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class DetailRecordActivity extends AppCompatActivity {
    public TextView accuracy;
    public LinearLayout btn_deleteRecord;
    public LinearLayout btn_shareButton;
    public TextView enteredData;
    public TextView level;
    /**
     * Time label with "Minutes" or "Minute" shortened to "Min", used for display and in the share
     * text.
     */
    public String newTime;
    public TextView originalData;
    public TextView rwords;
    public TextView speed;
    /**
     * Filled once in onCreate from the query result.
     */
    public TestRecord testRecord;
    public TextView time;
    public TextView tvHeading;
    public WordDatabaseHelper dbHelper;
    public TextView wwords;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail_record);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.tvHeading = (TextView) findViewById(R.id.tvHeading);
        this.time = (TextView) findViewById(R.id.txt_time);
        this.level = (TextView) findViewById(R.id.txt_level);
        this.rwords = (TextView) findViewById(R.id.rwords);
        this.wwords = (TextView) findViewById(R.id.wwords);
        this.speed = (TextView) findViewById(R.id.speed);
        this.accuracy = (TextView) findViewById(R.id.accuracy);
        this.originalData = (TextView) findViewById(R.id.originalData);
        this.enteredData = (TextView) findViewById(R.id.enteredData);
        this.btn_shareButton = (LinearLayout) findViewById(R.id.share);
        this.btn_deleteRecord = (LinearLayout) findViewById(R.id.delete);
        this.dbHelper = new WordDatabaseHelper(this);
        String str = getIntent().getStringExtra("recordID");
        TestRecord testRecord2 = new TestRecord();
        // The ? placeholder binds the id as an argument instead of pasting it into the SQL text.
        Cursor rawQuery = this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM `testRecords` WHERE `recordID` =? ", new String[]{str});
        // If several rows match, each pass overwrites the same TestRecord and the last row wins;
        // with no match, the fields keep a fresh TestRecord's values.
        if (rawQuery.moveToFirst()) {
            do {
                // Columns are read by position, so these indices must match the table's column
                // order. Column 6 is read and discarded.
                testRecord2.recordId = rawQuery.getString(0);
                testRecord2.rightWords = rawQuery.getString(1);
                testRecord2.wrongWords = rawQuery.getString(2);
                testRecord2.speed = rawQuery.getString(3);
                testRecord2.accuracy = rawQuery.getString(4);
                testRecord2.heading = rawQuery.getString(5);
                rawQuery.getString(6);
                testRecord2.originalData = rawQuery.getString(7);
                testRecord2.enteredData = rawQuery.getString(8);
                testRecord2.time = rawQuery.getString(9);
                testRecord2.level = rawQuery.getString(10);
            } while (rawQuery.moveToNext());
        }
        // The cursor is closed before the helper that opened its database.
        rawQuery.close();
        this.dbHelper.close();
        this.testRecord = testRecord2;
        this.tvHeading.setText(this.testRecord.heading);
        this.speed.setText(this.testRecord.speed);
        this.accuracy.setText(this.testRecord.accuracy);
        this.rwords.setText(this.testRecord.rightWords);
        this.wwords.setText(this.testRecord.wrongWords);
        this.originalData.setText(this.testRecord.originalData);
        this.enteredData.setText(this.testRecord.enteredData);
        // "Minutes" is checked first because "Minute" is its prefix: replacing "Minute" in "2
        // Minutes" would give "2 Mins". This way "2 Minutes" becomes "2 Min" and "1 Minute"
        // becomes "1 Min".
        if (this.testRecord.time.contains("Minutes")) {
            this.newTime = this.testRecord.time.replace("Minutes", "Min");
        } else {
            this.newTime = this.testRecord.time.replace("Minute", "Min");
        }
        this.time.setText(this.newTime);
        this.level.setText(this.testRecord.level);
        this.btn_deleteRecord.setOnClickListener(new ActionClickListener(this, 3));
        // The share text is read back from the views, so it matches what is on screen, one field
        // per line after the heading.
        this.btn_shareButton.setOnClickListener(new ShareClickListener(this, this.tvHeading.getText().toString() + "\n Speed : " + this.speed.getText().toString() + "\n Accuracy : " + this.accuracy.getText().toString() + "\n Time : " + this.newTime + "\n Mode : " + this.level.getText().toString() + "\n Correct : " + this.rwords.getText().toString() + "\n Wrong : " + this.wwords.getText().toString(), 2));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
