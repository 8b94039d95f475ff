package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The weight log's database: one row per entry with the day it was logged for and the weight in
 * kilograms. One helper serves the whole application.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_WEIGHTS = "weights";
    private static DatabaseHelper instance;
    private final Context appContext;

    private DatabaseHelper(Context appContext) {
        super(appContext, "weights.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WEIGHTS
                + "(timestamp INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, weight REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
