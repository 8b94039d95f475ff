/*
 * Reads exercise and tip rows from SQLite and records workout days in table_work. The constructor
 * prepares an AssetDatabaseHelper and keeps its readable database in the shared database field,
 * which the exercise and tip queries use. addDate and getWorkoutDates work through this helper's
 * own database. Each query method builds a fresh list of Exercise objects from the id, name, image
 * and description columns and returns an empty list when nothing matches.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.database.helper.BaseDatabaseHelper;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkoutDatabase extends BaseDatabaseHelper {
  AssetDatabaseHelper databaseHelper;
  /**
   * Starts as the asset helper's readable database. addDate replaces it with this helper's
   * writable database, and that change lasts for the rest of the object's life.
   */
  SQLiteDatabase database;
  Cursor lastCursor = null;

  /**
   * Table and column names shared by addDate and getWorkoutDates; the date column holds text that
   * getWorkoutDates parses as a millisecond count.
   */
  private String workTable = "table_work",
      dateColumn = "date_colo",
      idColumn = "id";

  /**
   * The super call passes the file name and schema version 7 to BaseDatabaseHelper. An
   * SQLException from openDatabase is only printed, and getReadableDatabase is still called
   * afterwards, so construction carries on either way.
   */
  public WorkoutDatabase(Context context) {
    super(context, "starsWomen.db", null, 7);
    databaseHelper = new AssetDatabaseHelper(context);
    databaseHelper.createDatabase();
    try {
      databaseHelper.openDatabase();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    database = databaseHelper.getReadableDatabase();
  }

  /**
   * Reads every row of table_work through this helper's writable database, not the shared field.
   * Each date string is parsed with Long.parseLong as epoch milliseconds and turned into a
   * CalendarDay in the device's default time zone. For example, the text 86400000 becomes the day
   * one day past the epoch in that zone. A null or non-numeric value, such as dd/MM/yyyy text from
   * getTodayString, makes parseLong throw NumberFormatException, which leaves the method.
   */
  public ArrayList<CalendarDay> getWorkoutDates() {
    SQLiteDatabase db = this.getWritableDatabase();
    String[] workoutDatesColumns = new String[] { idColumn, dateColumn };
    Cursor cursor =
        db.query(workTable, workoutDatesColumns, null, null, null, null, null);
    ArrayList<CalendarDay> dates = new ArrayList<>();

    try {
      while (cursor.moveToNext()) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(Long.parseLong(
            cursor.getString(cursor.getColumnIndex(dateColumn))
        ));
        dates.add(CalendarDay.from(calendar));
      }
    } finally {
      // Closing in finally releases the cursor even when parsing a row throws.
      cursor.close();
    }
    return dates;
  }

  /**
   * Returns every row of excer sorted by name in ascending order; the query text without spaces
   * around the asterisk is still valid SQL.
   */
  public List<Exercise> getExercises() {
    Cursor cursor = database.rawQuery("select*from excer order by name ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    // moveToFirst puts the cursor on the first row so the do-while body reads it before moveToNext
    // advances. The loop ends when moveToNext returns false past the last row, and with zero rows
    // the list stays empty.
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        // getColumnIndex returns -1 for a column the query did not produce, so all four columns
        // must exist in the table.
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return itemsid;
  }

  /**
   * id is bound as a parameter, so quotes in it need no escaping. String.valueOf turns a
   * null id into the text "null", which matches only a row whose id is that text. Every matching
   * row is returned, so duplicate ids give several entries.
   */
  public List<Exercise> getExerciseById(String id) {
    Cursor cursor =
        database.rawQuery("SELECT * FROM excer WHERE id = ?",
            new String[] { String.valueOf(id) });
    List<Exercise> itemsid = new ArrayList<>();
    // An id that matches nothing gives an empty list, not null.
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return itemsid;
  }

  /**
   * Keeps only tips whose namefit is exactly 'sevenabs'. SQLite's default = on text is
   * case-sensitive, so 'SevenAbs' would not match.
   */
  public List<Exercise> getSevenAbsTips() {
    // ORDER BY id follows the column's stored type: integer ids sort 2 before 10, while text ids
    // would sort '10' before '2'.
    Cursor cursor = database.rawQuery("select * from tips where namefit='sevenabs' order by id ASC",
        null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return itemsid;
  }

  /**
   * Looks up a tip by id alone, with no namefit filter, so it can return a tip from any category.
   * The id is bound as a parameter, as in getExerciseById.
   */
  public List<Exercise> getTipById(String id) {
    Cursor cursor =
        database.rawQuery("SELECT * FROM tips WHERE id = ?",
            new String[] { String.valueOf(id) });
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return itemsid;
  }

  /**
   * Inserts one row holding dateString in the date column and returns the new row id, or -1 when
   * the insert fails. getWorkoutDates reads the value back with Long.parseLong, so callers must
   * pass a millisecond count as text, e.g. "86400000".
   */
  public long addDate(String dateString) {
    // This overwrites the shared field, so every exercise and tip query after the first addDate
    // reads from this helper's writable database rather than the asset helper's.
    database = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(dateColumn, dateString);
    return database.insert(workTable, null, values);
  }

  /**
   * Same pattern with the key 'angelsbody'. Nothing is cached: each call runs a new query and
   * builds a new ArrayList.
   */
  public List<Exercise> getAngelsBodyTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='angelsbody' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'beginnerbutt'. The returned ArrayList belongs to the caller, and changing it writes
   * nothing back to the database.
   */
  public List<Exercise> getBeginnerButtTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='beginnerbutt' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'morning'. rawQuery runs synchronously on the calling thread, so the read finishes before
   * the method returns.
   */
  public List<Exercise> getMorningTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='morning' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'evening'. A row with a NULL namefit is never returned, because NULL = 'evening' is not
   * true in SQL.
   */
  public List<Exercise> getEveningTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='evening' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'armtoner'. Rows are appended in cursor order, so the first entry is the tip with the
   * lowest id under the column's sort rules.
   */
  public List<Exercise> getArmTonerTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='armtoner' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'hotlegs'. Each row's id, name, image and description go into the Exercise fields of the
   * same names.
   */
  public List<Exercise> getHotLegsTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='hotlegs' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'betterback'. The key is a literal in the SQL text rather than a bound parameter, so
   * changing it means editing the string.
   */
  public List<Exercise> getBetterBackTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='betterback' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'hiitten'. = compares the whole text, so a stored 'hiitten ' with a trailing space would
   * not match.
   */
  public List<Exercise> getHiittenTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='hiitten' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Matches namefit 'tabadabody' exactly as spelled in the query, so rows stored under any other
   * spelling are not returned.
   */
  public List<Exercise> getTabataBodyTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='tabadabody' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'caloriepack'. With no matching rows getCount is 0, moveToFirst is skipped, and an empty
   * list comes back.
   */
  public List<Exercise> getCaloriePackTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='caloriepack' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'sevenwomen'. The database field is read at call time, so the query uses whichever handle
   * the field holds then.
   */
  public List<Exercise> getSevenWomenTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='sevenwomen' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'sevenclassic'. Two rows sharing an id both appear, and SQLite does not fix their order
   * relative to each other.
   */
  public List<Exercise> getSevenClassicTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='sevenclassic' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'sevensweat'. getString gives the id as text even when it is stored as an integer, so an
   * id of 7 becomes "7".
   */
  public List<Exercise> getSevenSweatTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='sevensweat' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'sevenbutt'. Only the tips table is read; exercises in excer are never mixed in.
   */
  public List<Exercise> getSevenButtTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='sevenbutt' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'beginnerpump'. The column indexes are looked up again for every row inside the loop.
   */
  public List<Exercise> getBeginnerPumpTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='beginnerpump' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'easyaerobics'. Categories never overlap, because each row has a single namefit value.
   */
  public List<Exercise> getEasyAerobicsTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='easyaerobics' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'beginnerabs'. The key differs from 'sevenabs' and 'abblaster', so each of these returns
   * its own set.
   */
  public List<Exercise> getBeginnerAbsTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='beginnerabs' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'bikinibody'. The result is empty, not null, when the category has no rows.
   */
  public List<Exercise> getBikiniBodyTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='bikinibody' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'slowburn'. The cursor is closed before returning, so the list holds plain strings and no
   * cursor reference.
   */
  public List<Exercise> getSlowBurnTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='slowburn' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'fatblaster'. It orders by id, not by name as getExercises does, so list order follows the
   * stored ids.
   */
  public List<Exercise> getFatBlasterTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='fatblaster' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'bootyshaper'. Every column is read with getString, whatever type the column declares.
   */
  public List<Exercise> getBootyShaperTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='bootyshaper' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'buttblaster'. It is distinct from 'beginnerbutt' and 'sevenbutt', so each returns a
   * separate group.
   */
  public List<Exercise> getButtBlasterTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='buttblaster' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'coretrainer'. Like the other tip queries, it reads through the shared database field and
   * not this helper's own handle, until addDate swaps the field.
   */
  public List<Exercise> getCoreTrainerTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='coretrainer' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }

  /**
   * Key 'abblaster'. Results come in id order and are mapped into Exercise objects the same way as
   * the other tip queries.
   */
  public List<Exercise> getAbBlasterTips() {
    Cursor cursor =
        database.rawQuery("select * from tips where namefit='abblaster' order by id ASC", null);
    List<Exercise> itemsid = new ArrayList<>();
    if (cursor.getCount() != 0 && cursor.moveToFirst()) {
      do {
        Exercise item = new Exercise();
        item.id = cursor.getString(cursor.getColumnIndex("id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.description = cursor.getString(cursor.getColumnIndex("description"));
        itemsid.add(item);
      } while (cursor.moveToNext());
    }

    cursor.close();
    return itemsid;
  }
}
