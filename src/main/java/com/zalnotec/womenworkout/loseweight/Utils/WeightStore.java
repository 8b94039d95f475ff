/*
 * Writes and reads weight rows through its own DatabaseManager, using the table name that
 * DatabaseHelper defines. addWeight stores the date as epoch milliseconds, and getWeights turns
 * each row back into a WeightRecord.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the logged weights, in kilograms, through DatabaseManager.
 */
public class WeightStore {
    private DatabaseManager manager;

    public WeightStore(Context context) {
        manager = new DatabaseManager(context);
    }

    public void addWeight(Date date, float kg) {
        ContentValues values = new ContentValues();
        values.put("date", date.getTime());
        values.put("weight", kg);
        // timestamp is left out of the values, so SQLite assigns it as a rising row id; getWeights
        // uses it to order entries that share a date.
        manager.getWritableDatabase().insert(DatabaseHelper.TABLE_WEIGHTS, null, values);
    }

    /**
     * Newest first; entries of the same day in the order they were added, last first.
     */
    public List<WeightRecord> getWeights() {
        List<WeightRecord> records = new ArrayList<>();
        try (Cursor cursor = manager.getReadableDatabase().query(DatabaseHelper.TABLE_WEIGHTS,
                null, null, null, null, null, "date DESC, timestamp DESC")) {
            while (cursor.moveToNext()) {
                // Columns are read by position from the all-columns query, in the table's order: 0
                // timestamp, 1 date, 2 weight.
                records.add(new WeightRecord(cursor.getLong(0), new Date(cursor.getLong(1)),
                        cursor.getFloat(2)));
            }
        }
        return records;
    }
}
