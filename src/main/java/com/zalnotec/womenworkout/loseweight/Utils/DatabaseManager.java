/*
 * Hands out writable or readable SQLiteDatabase handles from the helper returned by
 * DatabaseHelper.getInstance, and keeps the most recently returned handle in a field.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public DatabaseManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    public SQLiteDatabase getWritableDatabase() {
        database = helper.getWritableDatabase();
        return database;
    }

    public SQLiteDatabase getReadableDatabase() {
        database = helper.getReadableDatabase();
        return database;
    }

}
