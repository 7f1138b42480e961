/*
 * Opens the app's SQLite database and records each coin transaction as a row of tbl_spin. The
 * table is created on first open. A change of schema version drops and recreates it, so any stored
 * history is lost.
 */
package common.base.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The coin history. Columns of tbl_spin, in order: id, amount, time, date, source, status.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "scratchcard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so amounts and dates are stored as strings;
        // AUTOINCREMENT assigns id.
        db.execSQL("CREATE TABLE tbl_spin (id INTEGER PRIMARY KEY AUTOINCREMENT, amount TEXT, time TEXT,"
                + " date TEXT, source TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_spin");
        onCreate(db);
    }

    public void addTransaction(String source, String amount, String time, String date, String status) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        values.put("amount", amount);
        values.put("time", time);
        values.put("date", date);
        values.put("status", status);
        // getWritableDatabase opens the database on each insert, and creates it on first use.
        getWritableDatabase().insert("tbl_spin", null, values);
    }
}
