package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Opens the exercise database that ships in the assets. It is copied to the app's database folder
 * once; an existing copy is never overwritten.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "workout.db";
    private final Context context;

    public AssetDatabaseHelper(Context context) {
        // The bundled file carries user_version 1, so no onCreate or onUpgrade runs on it.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME)) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new SQLException("Error copying database", e);
        }
    }

    public SQLiteDatabase openDatabase() throws SQLException {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
