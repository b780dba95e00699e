/*
 * Lists saved typing test records, newest first by the date column. onCreate sets up the views, an
 * optional banner and the database helper. onResume rereads every row of the testRecords table
 * each time the screen returns and hands the list to a ResultAdapter, with this activity as its
 * click callback. onItemClick indexes that same list by position, which keeps taps and rows
 * aligned.
 */
package typing.test.typing.quiz.typing.practice;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import adapters.ResultAdapter;

import util.AdHelper;

import callbacks.ResultItemListener;

import config.AppConfig;

import app.database.WordDatabaseHelper;

import app.listeners.BannerAdRunnable;

import records.TestRecord;

import java.util.ArrayList;

public class TestResultActivity extends AppCompatActivity implements ResultItemListener {

    public static final int REQUEST_CODE = 0;

    public AdView adView;
    public FrameLayout adViewContainer;

    public TextView noHistoryTextView;

    public RecyclerView rvTestResult;

    public WordDatabaseHelper wordDatabaseHelper;

    public ArrayList<TestRecord> records;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        adViewContainer =findViewById(R.id.ad_view_container);
        if(AppConfig.showBanner)
        {
            if(AdHelper.canShowAds(this)) {
                // Posted only when banners are enabled and AdHelper allows ads; otherwise nothing
                // is hidden here.
                adViewContainer.post(new BannerAdRunnable(this,17));

            }
        }
        noHistoryTextView = findViewById(R.id.txt_nohistory);
        rvTestResult = findViewById(R.id.rvTestResult);

        records = new ArrayList<>();

        wordDatabaseHelper = new WordDatabaseHelper(this);
    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        ArrayList<TestRecord> list = new ArrayList<>();
        // SELECT * ties the getString positions below to the table's column order; adding or
        // reordering columns shifts every field.
        Cursor cursor = wordDatabaseHelper.getReadableDatabase().rawQuery("SELECT * FROM `testRecords` order by date desc", null);
        if (cursor.moveToFirst()) {
            do {
                TestRecord record = new TestRecord();
                record.recordId = cursor.getString(0);
                record.rightWords = cursor.getString(1);
                record.wrongWords = cursor.getString(2);
                record.speed = cursor.getString(3);
                record.accuracy = cursor.getString(4);
                record.heading = cursor.getString(5);
                // Column 6 is read but not stored in the record.
                cursor.getString(6);
                record.originalData = cursor.getString(7);
                record.enteredData = cursor.getString(8);
                record.time = cursor.getString(9);
                record.level = cursor.getString(10);
                list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The field is replaced, not appended to, so repeated resumes never duplicate rows.
        records = list;

        // An empty table shows the no-history text, and the adapter is still set with the empty
        // list.
        if (records.isEmpty()) {
            noHistoryTextView.setVisibility(View.VISIBLE);
        } else {
            noHistoryTextView.setVisibility(View.GONE);
        }

        rvTestResult.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter with the fresh list is set on every resume.
        rvTestResult.setAdapter(new ResultAdapter(this, records,this));
    }

    /**
     * A tapped record opens in DetailRecordActivity.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, DetailRecordActivity.class);
        // position comes from the adapter, which holds this same records list, so it picks the
        // tapped record.
        intent.putExtra("recordID", records.get(position).recordId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
