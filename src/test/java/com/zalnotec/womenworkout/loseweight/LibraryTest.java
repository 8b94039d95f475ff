/*
 * Checks the exercise library through the UI. The Exercises tab must show every name from the
 * excer table as a two-column grid sorted by name, each cell with an image. A tapped cell must
 * start DetailActivity with key_1 set to 1 and that exercise's id. DetailActivity is also started
 * directly for key_1 values 1 and 2; its texts must match the excer and tips rows with id 2, and
 * its toolbar button must finish it. Helpers such as main, column, text and start come from
 * HomeTest.
 */
package com.zalnotec.womenworkout.loseweight;

import static com.zalnotec.womenworkout.loseweight.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalnotec.womenworkout.loseweight.Activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Opens the Exercises tab and flattens the grid in reading order, left to right then top to
     * bottom. Each row must hold two cells except the last, which must hold exactly one, so the
     * item count has to be odd: 21 exercises give ten full rows and a final single cell.
     */
    static List<View> cells(Activity main) {
        main.findViewById(R.id.tab_exercises_btn).performClick();
        ViewGroup grid = main.findViewById(R.id.recycler);
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            assertEquals(r < grid.getChildCount() - 1 ? 2 : 1, row.getChildCount());
            for (int c = 0; c < row.getChildCount(); c++) cells.add(row.getChildAt(c));
        }
        return cells;
    }

    @Test
    public void exercisesPageShowsTheLibraryInTwoColumnsByNameWithThumbnailsAndClosesThem() throws Exception {
        Activity main = main();
        int open = openAssets();
        List<View> cells = cells(main);
        // The openAssets count must be the same after the grid has loaded its thumbnails as it was
        // before.
        assertEquals(open, openAssets());
        List<String> expected = column("select name from excer");
        Collections.sort(expected);
        assertEquals(21, expected.size());
        List<String> shown = new ArrayList<>();
        for (View cell : cells) {
            shown.add(text(cell, R.id.text));
            assertNotNull(((ImageView) cell.findViewById(R.id.image)).getDrawable());
        }
        // Cells come back in reading order, so comparing them with the sorted names proves the
        // sorting runs across both columns.
        assertEquals(expected, shown);
    }

    @Test
    public void gridTapOpensDetailWithKey1AndTheExerciseId() {
        Activity main = main();
        // Index 3 is the right-hand cell of the second row.
        View cell = cells(main).get(3);
        cell.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("key_1", -1));
        // Comparing with a one-element list also requires the tapped name to match exactly one
        // row.
        assertEquals(column("select id from excer where name=?", text(cell, R.id.text)),
                List.of(next.getStringExtra("id")));
    }

    @Test
    public void detailShowsTheLibraryRowForKey1AndThePlanRowForKey2WithABackControl() {
        for (int key = 1; key <= 2; key++) {
            String table = key == 1 ? "excer" : "tips";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                    .putExtra("key_1", key).putExtra("id", "2");
            Activity detail = start(intent);
            View screen = detail.getWindow().getDecorView();
            String name = column("select name from " + table + " where id=2").get(0);
            assertEquals(name, text(screen, R.id.text_view_toolbar_title));
            assertEquals(name, text(screen, R.id.txtname));
            assertEquals(column("select description from " + table + " where id=2").get(0),
                    text(screen, R.id.txtdes));
            assertNotNull(((ImageView) detail.findViewById(R.id.image)).getDrawable());
            ViewGroup toolbar = detail.findViewById(R.id.toolbar);
            // Every ImageButton in the toolbar is clicked, so the back control is found without
            // knowing its id.
            for (int i = 0; i < toolbar.getChildCount(); i++)
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            assertTrue(detail.isFinishing());
        }
    }
}
