/*
 * Opens a prebuilt SQLite database of sample text and stores typing-test results in it. On first
 * use the constructor copies the database file from the app assets into the app's databases
 * folder, so the schema comes from that file rather than from onCreate. Three lookups read one
 * column of the sampleData row for a serial number, and one method appends a row to testRecords.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WordDatabaseHelper extends SQLiteOpenHelper {

    public static String DB_PATH = "";
    private static final String DB_NAME = "wordDatabase.db";
    public final Context context;

    public WordDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // Static and rebuilt by every constructor call, e.g. dataDir "/data/x" gives
        // "/data/x/databases/".
        DB_PATH = (new StringBuilder(context.getApplicationInfo().dataDir)).append("/databases/").toString();
        this.context = context;
        // On first run, copy the prebuilt database from the assets
        if (!new File(DB_PATH + DB_NAME).exists()) {
            // Opening first makes the helper create the databases folder and an empty file;
            // closing releases it so the copy can overwrite it.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException mIOException) {
                // Turns the checked exception into an unchecked Error, so construction fails if
                // the copy fails.
                throw new Error("ErrorCopyingDataBase");
            }
        }
        // Reopens the database once the copied file is in place, which runs onOpen.
        getReadableDatabase();
    }

    public final void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = context.getAssets().open(DB_NAME);
        FileOutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, so the loop stops there and copies at most 1024 bytes
        // per pass.
        while ((mLength = mInput.read(mBuffer))>0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open, so the database always uses journaling without write-ahead logging.
        db.disableWriteAheadLogging();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * Returns an empty string when no row has this serial number; the cursor and database are
     * closed before returning.
     */
    public final String getParaStrEasy(int serialNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select paraStrEasy from sampleData where serialNo = " + serialNo;
        Cursor c = db.rawQuery(sql, null);
        String paraStrEasy = new String("");
        if (c.moveToFirst()) {
            paraStrEasy = c.getString(c.getColumnIndex("paraStrEasy"));
        }
        c.close();
        db.close();
        return paraStrEasy;
    }

    public final String getWordStr(int serialNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select wordStr from sampleData where serialNo = " + serialNo;
        Cursor c = db.rawQuery(sql, null);
        String wordStr = new String("");
        if (c.moveToFirst()) {
            wordStr = c.getString(c.getColumnIndex("wordStr"));
        }
        c.close();
        db.close();
        return wordStr;
    }

    public final String getCharStr(int serialNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select charStr from sampleData where serialNo = " + serialNo;
        Cursor c = db.rawQuery(sql, null);
        String charStr = new String("");
        if (c.moveToFirst()) {
            charStr = c.getString(c.getColumnIndex("charStr"));
        }
        c.close();
        db.close();
        return charStr;
    }

    public final void insertTestRecord (String correctWord, String wrongWord, String typingSpeed, String accuracy, String name, String date, String originalData, String enteredData, String testDuration, String testMode) {
        SQLiteDatabase db=this.getWritableDatabase();
        String sql="insert into testRecords(correctWord,wrongWord,typingSpeed,accuracy,name,date,originalData,enteredData,testDuration,testMode) values(?,?,?,?,?,?,?,?,?,?)";
        // The ten values are bound to the placeholders in column order, and every value, speed and
        // accuracy included, is stored as text.
        db.execSQL(sql, new Object[]{correctWord, wrongWord, typingSpeed, accuracy, name, date, originalData, enteredData, testDuration, testMode});
    }

}
