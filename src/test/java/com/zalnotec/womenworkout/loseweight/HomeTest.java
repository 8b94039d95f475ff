/*
 * Checks the home screen and the plan screens it opens under Robolectric, against the bundled
 * workout.db and the app's string arrays. Static helpers launch the app through its launcher
 * intent and the splash, tap rows, start the intents the app fired, and query the database file
 * directly. ICONS and KEYS line up with the 25 home rows: entry n is row n's drawable suffix and
 * the namefit value of its exercises in the tips table.
 */
package com.zalnotec.womenworkout.loseweight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.Activity.DetailActivity;
import com.zalnotec.womenworkout.loseweight.Activity.ExercisesActivity;
import com.zalnotec.womenworkout.loseweight.Activity.WomanExercisesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Suffixes of the ic_ drawables used as row backgrounds, one per home row in list order.
     */
    static final String[] ICONS = ("mwomen mclassic mabs msweat mbutt abblaster anglesbody armtoner beginnerbutt"
            + " beginnerabs beginnerpum betterback bikinibody bootyshaper buttblaster coretrainer aerobic fatblaster"
            + " hiit hotlegs morning night tabadabody slowburn 100pack").split(" ");
    /**
     * namefit values in the tips table, one per home row; index n must match row n.
     */
    static final String[] KEYS = ("sevenwomen sevenclassic sevenabs sevensweat sevenbutt abblaster angelsbody"
            + " armtoner beginnerbutt beginnerabs beginnerpump betterback bikinibody bootyshaper buttblaster"
            + " coretrainer easyaerobics fatblaster hiitten hotlegs morning evening tabadabody slowburn caloriepack")
            .split(" ");
    final Resources res = RuntimeEnvironment.getApplication().getResources();

    /** The app from its launcher: the splash, then after 2 s the activity it starts. */
    static Activity main() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        // idleFor moves the main looper's clock forward, running the splash's delayed start
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component name, so whatever activity the app
            // started is built with its own extras.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps Home row n and opens the plan list it starts. */
    static Activity plan(Activity main, int n) {
        ListView list = main.findViewById(R.id.list_home);
        // getView builds a row for position n, which serves as the clicked view handed to the
        // list's click listener.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WomanExercisesActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    static List<String> column(String sql, String... args) {
        // Each call opens and closes its own read-only connection to workout.db in the app's
        // database folder; every caller opens a screen before querying.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("workout.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, args)) {
            List<String> out = new ArrayList<>();
            while (c.moveToNext()) out.add(c.getString(0));
            return out;
        }
    }

    /** The asset streams and blocks the app holds open; each unclosed thumbnail stream adds one. */
    static int openAssets() throws ReflectiveOperationException {
        // mNumRefs is the AssetManager's private reference count, read through reflection so
        // counts can be compared before and after a rebind.
        Field refs = AssetManager.class.getDeclaredField("mNumRefs");
        refs.setAccessible(true);
        return refs.getInt(RuntimeEnvironment.getApplication().getAssets());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsThe25PlansWithTextsAndBackgrounds() {
        ListView list = main().findViewById(R.id.list_home);
        String[][] texts = {res.getStringArray(R.array.Name), res.getStringArray(R.array.Exercises),
                res.getStringArray(R.array.Time), res.getStringArray(R.array.des)};
        int[] ids = {R.id.txt_title, R.id.txtexer, R.id.txtexer2, R.id.txtexer3};
        // 25 rows, matching the 25 entries of ICONS and KEYS.
        assertEquals(25, list.getAdapter().getCount());
        for (int n = 0; n < 25; n++) {
            View row = list.getAdapter().getView(n, null, list);
            // Row n's four texts are entry n of the Name, Exercises, Time and des arrays.
            for (int t = 0; t < 4; t++) assertEquals(texts[t][n], text(row, ids[t]));
            // The background must be the drawable named ic_ plus the row's suffix, for example
            // ic_mwomen for row 0.
            assertEquals(res.getIdentifier("ic_" + ICONS[n], "drawable", "com.zalnotec.womenworkout.loseweight"),
                    shadowOf(row.findViewById(R.id.ll_main).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void eachPlanOpensItsTitledListOfItsExercisesInIdOrderAndClosesTheThumbnails() throws Exception {
        Activity main = main();
        // The list's adapter is private, so it is taken through reflection in order to bind the
        // same rows again.
        Field adapter = WomanExercisesActivity.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        for (int n = 0; n < 25; n++) {
            Activity plan = plan(main, n);
            assertEquals(res.getStringArray(R.array.Name)[n], text(plan.getWindow().getDecorView(), R.id.text_view_toolbar_title));
            // The expected rows are the plan's tips in id order; the key is passed as the
            // assertion message, so a failure names the plan.
            List<String> expected = column("select name from tips where namefit=? order by id", KEYS[n]);
            ViewGroup rows = plan.findViewById(R.id.recycler);
            assertEquals(KEYS[n], expected.size(), rows.getChildCount());
            for (int r = 0; r < rows.getChildCount(); r++) {
                assertEquals(KEYS[n], expected.get(r), text(rows.getChildAt(r), R.id.txtname));
                // Every row must end up with a decoded thumbnail.
                assertNotNull(((ImageView) rows.getChildAt(r).findViewById(R.id.imagehinh)).getDrawable());
            }
            // Setting the adapter again binds every row anew; an unchanged count shows each bind
            // closed the asset stream it opened.
            int open = openAssets();
            ((RecyclerView) rows).setAdapter((RecyclerView.Adapter) adapter.get(plan)); // binds the rows again
            assertEquals(open, openAssets());
        }
    }

    @Test
    public void slidesOpenPlans6_16_12_24AndMoveOnEvery2s() {
        Activity main = main();
        ViewGroup slider = main.findViewById(R.id.imageSlider);
        // Row index opened by each slide; slide 0 opens row 6, whose exercises are under
        // angelsbody.
        int[] plans = {6, 16, 12, 24};
        int[] captions = {R.string.exer1, R.string.exer2, R.string.exer3, R.string.exer4};
        assertEquals(4, slider.getChildCount());
        // Five rounds cover the four slides once and then wrap back to the first, hence s % 4.
        for (int s = 0; s < 5; s++) {
            View slide = slider.getChildAt(s % 4);
            assertEquals(View.VISIBLE, slide.getVisibility());
            // The slide's second child is its caption.
            assertEquals(res.getString(captions[s % 4]), ((TextView) ((ViewGroup) slide).getChildAt(1)).getText());
            slide.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(WomanExercisesActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(plans[s % 4], next.getIntExtra("key_1", -1));
            assertEquals(res.getStringArray(R.array.Name)[plans[s % 4]], next.getStringExtra("key_2"));
            // At 1999 ms the slide is still shown; one more millisecond reaches 2 s and hides it,
            // so each slide is shown for exactly 2 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
            assertEquals(View.VISIBLE, slide.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(View.GONE, slide.getVisibility());
        }
    }

    @Test
    public void exerciseTapOpensDetailWithKey2AndItsId() {
        // Row 6 is the angelsbody plan; its third exercise row is tapped.
        Activity plan = plan(main(), 6);
        ((ViewGroup) plan.findViewById(R.id.recycler)).getChildAt(2).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // key_1 2 sends DetailActivity to the plan-exercise lookup, and id is that row's id in the
        // tips table, in id order.
        assertEquals(2, next.getIntExtra("key_1", -1));
        assertEquals(column("select id from tips where namefit='angelsbody' order by id").get(2),
                next.getStringExtra("id"));
    }

    @Test
    public void startOpensTheWorkoutOfThePlanAndClosesTheList() {
        // Row 12 is the plan listed as Bikini Body in the Name array.
        Activity plan = plan(main(), 12);
        plan.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), next.getComponent().getClassName());
        // The workout receives the row index as key_3 and the title as key_5, and the list
        // finishes itself.
        assertEquals(12, next.getIntExtra("key_3", -1));
        assertEquals("Bikini Body", next.getStringExtra("key_5"));
        assertTrue(plan.isFinishing());
    }
}
