/*
 * Creates the single workout-dates table when the database file is first made, and does nothing on
 * a version change; the caller chooses the file name, cursor factory and version.
 */
package com.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the finished-workout dates: one row per workout in table_work, its time in date_colo.
 */
public class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing, so ids of deleted rows are not handed out again;
        // date_colo is TEXT, so each date is kept as a string.
        db.execSQL("CREATE TABLE table_work(id INTEGER PRIMARY KEY AUTOINCREMENT, date_colo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
