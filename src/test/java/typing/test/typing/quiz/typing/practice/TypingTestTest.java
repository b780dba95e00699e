/*
 * Robolectric tests of the typing test. The setup screen's name, time and level dialogs save to
 * the TypingSpeedTest preferences. The timed StartTestActivity counts down and writes a row to
 * testRecords when time runs out. The results list shows records newest first and opens one on
 * tap, and the detail screen shows, shares and deletes a record. Records reach WordDatabaseHelper
 * either through insert or through the timed test. Tests read them back with raw queries and close
 * those cursors, while openCursors compares close-guard errors to catch cursors a screen leaves
 * open.
 */
package typing.test.typing.quiz.typing.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.database.WordDatabaseHelper;

import config.AppConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

/** Test setup, the timed test, the results list and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class TypingTestTest {
    @Before
    public void adsOff() {
        // AppConfig is static, so banners are switched off before each test here.
        AppConfig.showBanner = false;
    }

    static SharedPreferences settings() {
        // The preference file the setup screen writes and the timed test reads; tests seed it to
        // choose time and level.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TypingSpeedTest", 0);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void setupRefusesAnEmptyNameSavesTimeAndLevelAndStarts() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("1 Minute", activity.testTimeText.getText().toString());
        // Setup opens the name dialog straight away; saving with the field empty sets an error on
        // it and keeps the dialog showing.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        click(nameDialog, R.id.save);
        assertEquals("Invalid Value", ((EditText) nameDialog.findViewById(R.id.entername)).getError().toString());
        assertTrue(nameDialog.isShowing());

        // Start without a name asks for it again.
        activity.startTest.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance must appear, not the first one shown again.
        assertTrue(again != nameDialog && again.isShowing());
        ((EditText) again.findViewById(R.id.entername)).setText("Ann");
        click(again, R.id.save);
        assertFalse(again.isShowing());
        // The saved name ends up in a static field; the timed test below sets that field directly
        // instead.
        assertEquals("Ann", TestActivity.savedName);

        activity.time.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.min5);
        activity.type.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.hard);
        assertEquals("5 Minutes", activity.testTimeText.getText().toString());
        assertEquals("Advanced", activity.testTypeText.getText().toString());
        assertEquals("5 Minutes", settings().getString("rox_test_time", null));
        // The chosen time and level are shown and stored under rox_test_time and rox_test_type
        // with the same labels.
        assertEquals("Advanced", settings().getString("rox_test_type", null));

        activity.startTest.performClick();
        // With a name set, start opens the timed test.
        assertEquals(StartTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTimedTestCountsWordsAndSavesTheRecordWhenTheTimeEnds() {
        // Seeds a one-minute Intermediate test; the labels must match what the setup screen saves.
        settings().edit().putString("rox_test_time", "1 Minute").putString("rox_test_type", "Intermediate").commit();
        TestActivity.savedName = "Ann";
        StartTestActivity activity = Robolectric.buildActivity(StartTestActivity.class).setup().get();
        assertEquals("01:00", activity.timeTextView.getText().toString());
        String[] words = activity.paragraphString.split("\\s+");
        PracticeTest.type(activity.userInputEditText, words[0] + " ");
        PracticeTest.type(activity.userInputEditText, "qq ");
        // Each committed word, right or wrong, is appended with a space.
        assertEquals(words[0] + " qq ", activity.enteredTextView.getText().toString());
        // The reset button clears what is being typed.
        PracticeTest.type(activity.userInputEditText, "ab");
        activity.clearButton.performClick();
        assertEquals("", activity.userInputEditText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", activity.timeTextView.getText().toString());
        // At 30 s the clock reads 00:30 and wordsPerMinute is 2, counting both committed words
        // whether right or wrong.
        assertEquals(2, activity.wordsPerMinute);
        // 31 more seconds passes the one-minute mark, which ends the test, opens the results
        // screen and saves the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertEquals(TestResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Cursor row = new WordDatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT * FROM testRecords", null);
        // moveToFirst fails the test if the end of the timed test wrote no row.
        assertTrue(row.moveToFirst());
        // Expected values for columns 1 onward, since getString(i + 1) skips column 0. They are 1
        // right, 1 wrong, 2 WPM and accuracy 50 (1 of 2), then the name and the date. The date is
        // null, so it is not checked. Then come the paragraph, the typed text, the time label and
        // the level.
        String[] expected = {"1", "1", "2 WPM", "50", "Ann", null, activity.paragraphString, words[0] + " qq ", "1 Minute", "Intermediate"};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != null) {
                assertEquals(expected[i], row.getString(i + 1));
            }
        }
        row.close();
    }

    @Test
    public void minuteLabelsSetTheCountdown() {
        // Each case gives the stored label, the clock at start and the clock after one second: 10
        // Minutes starts at 10:00 and then shows 09:59.
        String[][] cases = {{"2 Minutes", "02:00", "01:59"}, {"10 Minutes", "10:00", "09:59"}, {"30 Minutes", "30:00", "29:59"}};
        for (String[] c : cases) {
            // Rewritten before each build, so every screen reads its own label.
            settings().edit().putString("rox_test_time", c[0]).commit();
            StartTestActivity activity = Robolectric.buildActivity(StartTestActivity.class).setup().get();
            assertEquals(c[1], activity.timeTextView.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(c[2], activity.timeTextView.getText().toString());
            activity.onBackPressed();
        }
    }

    static void insert(String name, String date, String time) {
        new WordDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertTestRecord("9", "1", "30 WPM", "90", name, date, "a b", "a b", time, "Beginner");
    }

    /** Cursors not closed yet: each open one keeps a close guard. */
    static long openCursors() {
        // Meaningful only relative to an earlier call: an unchanged count means no cursor was left
        // open in between.
        return ShadowCloseGuard.getErrors().stream().filter(e -> e.getMessage().contains("AbstractCursor.close")).count();
    }

    @Test
    public void resultsListNewestFirstAndATapOpensTheRecord() {
        // Baseline taken before the screen loads its list.
        long open = openCursors();
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        // An empty table shows the no-history text.
        assertEquals(View.VISIBLE, activity.noHistoryTextView.getVisibility());
        // Loading the list on resume leaves no cursor open.
        assertEquals(open, openCursors());

        insert("Old", "01-JAN-2026 10:00", "1 Minute");
        insert("New", "02-JAN-2026 10:00", "1 Minute");
        activity = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        assertEquals(View.GONE, activity.noHistoryTextView.getVisibility());
        // The record inserted second, with the later date, is expected at position 0.
        assertEquals("New", activity.records.get(0).heading);
        RecyclerView list = activity.rvTestResult;
        list.measure(0, 0);
        // measure and layout give the RecyclerView a size so it binds item views; without them
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailRecordActivity.class.getName(), opened.getComponent().getClassName());
        // The tap passes the record's id as the recordID string extra.
        assertEquals(activity.records.get(0).recordId, opened.getStringExtra("recordID"));
    }

    static DetailRecordActivity detail(String id) {
        return Robolectric.buildActivity(DetailRecordActivity.class, new Intent().putExtra("recordID", id)).setup().get();
    }

    @Test
    public void detailShowsSharesAndDeletesTheRecord() {
        insert("Ann", "01-JAN-2026 10:00", "5 Minutes");
        insert("Bob", "01-JAN-2026 11:00", "1 Minute");
        // On a fresh table the two inserts get ids 1 and 2, so detail("1") shows the first record.
        DetailRecordActivity activity = detail("1");
        assertEquals("Ann", activity.tvHeading.getText().toString());
        assertEquals("30 WPM", activity.speed.getText().toString());
        // The time label is shortened: 5 Minutes shows as 5 Min, and 1 Minute as 1 Min.
        assertEquals("5 Min", activity.time.getText().toString());
        assertEquals("1 Min", detail("2").time.getText().toString());

        activity.btn_shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text puts name, speed, accuracy and time on separate lines, in that order.
        assertTrue(shared, shared.startsWith("Ann\n Speed : 30 WPM\n Accuracy : 90\n Time : 5 Min"));

        activity.btn_deleteRecord.performClick();
        assertTrue(activity.isFinishing());
        Cursor rows = new WordDatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT name FROM testRecords", null);
        // Deleting removes only this record, so one of the two rows remains, and the screen
        // finishes.
        assertEquals(1, rows.getCount());
        rows.close();
    }
}
