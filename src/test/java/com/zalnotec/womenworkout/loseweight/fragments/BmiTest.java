/*
 * Tests the BMI page end to end through its widgets. Each test sets the unit preferences, starts
 * the app from the splash, switches to the BMI tab, then types into fields and clicks buttons. The
 * tests cover the result text, the category bounds, metric and imperial input and rejected input.
 * They also cover the dialog that stores a weight through WeightStore, the chart of stored weights
 * in the chosen unit, and the calendar mark for a day recorded in WorkoutDatabase. The calculate
 * button toggles: one click shows a result and the next clears the form, so tests click it again
 * between cases.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.zalnotec.womenworkout.loseweight.Activity.SplashActivity;
import com.zalnotec.womenworkout.loseweight.MainActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.DateUtils;
import com.zalnotec.womenworkout.loseweight.Utils.WeightRecord;
import com.zalnotec.womenworkout.loseweight.Utils.WeightStore;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {
    /**
     * Application context, used to write preferences and to open the stores outside any activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** Sets the units as the Units screen does, starts the app from the splash and opens the BMI page. */
    private void open(boolean metric) {
        // commit writes synchronously, so the values are in place before the splash and main
        // window start.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("metricweight", metric).putBoolean("metrichight", metric).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // MainActivity is built from the intent the splash started, so the app goes through the
        // same path as a real launch.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        main.findViewById(R.id.tab_bmi_btn).performClick();
    }

    private TextView view(int id) {
        return main.findViewById(id);
    }

    private void calculate(String weight, String height) {
        view(R.id.bmi_weight).setText(weight);
        view(R.id.bmi_height).setText(height);
        view(R.id.btn_cal).performClick();
    }

    /**
     * The result view holds three lines: the result label, the BMI text and the category message;
     * the suggestion appears in its own view.
     */
    private void assertResult(String bmi, int msg, int sug) {
        assertEquals(main.getString(R.string.msg_bmi_result) + "\n" + bmi + "\n" + main.getString(msg),
                view(R.id.bmi_result).getText().toString());
        assertEquals(main.getString(sug), view(R.id.result_details).getText().toString());
    }

    private void saveWeight(String text) {
        view(R.id.btn_weight).performClick();
        // The weight button opens an alert dialog; its input field is filled and confirmed, then
        // the looper idles so any work posted by the save runs.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void metricBmiThenButtonResetsForm() {
        open(true);
        calculate("60", "165");
        // 60 kg over 1.65 m squared (2.7225) is 22.038, shown rounded to two decimals as 22.04.
        assertResult("22.04", R.string.msg_Normal, R.string.sug_Normal);
        assertEquals(View.VISIBLE, view(R.id.bmi_result).getVisibility());
        assertEquals(View.GONE, view(R.id.bmi_weight).getVisibility());
        // After a result the button carries the second label, and its next click clears the form.
        assertEquals(main.getString(R.string.btn_calculate1), view(R.id.btn_cal).getText().toString());

        view(R.id.btn_cal).performClick();
        assertEquals(View.VISIBLE, view(R.id.bmi_weight).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bmi_height).getVisibility());
        assertEquals("", view(R.id.bmi_weight).getText().toString());
        assertEquals(View.GONE, view(R.id.bmi_result).getVisibility());
        assertEquals(main.getString(R.string.btn_calculate), view(R.id.btn_cal).getText().toString());
    }

    @Test
    public void poundsAndInchesByDefaultAreConverted() {
        open(false);
        assertEquals(main.getString(R.string.weight1), view(R.id.lbl_weight).getText().toString());
        assertEquals(main.getString(R.string.height1), view(R.id.lbl_height).getText().toString());
        // 132.28 lb = 60.00 kg, 65 in = 165.10 cm
        calculate("132.28", "65");
        // 60.00 kg over 1.651 m squared (2.7258) gives 22.012, shown as 22.01.
        assertResult("22.01", R.string.msg_Normal, R.string.sug_Normal);
    }

    @Test
    public void emptyOrNonNumericFieldGivesToast() {
        open(true);
        // An empty weight, an empty height, and a lone dot that cannot parse as a number.
        String[][] inputs = {{"", "165"}, {"60", ""}, {".", "165"}};
        for (String[] in : inputs) {
            // Resetting the toast record first makes sure the toast checked below came from this
            // case.
            ShadowToast.reset();
            calculate(in[0], in[1]);
            assertEquals(main.getString(R.string.toast_invalid_values), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, view(R.id.bmi_result).getVisibility());
            view(R.id.btn_cal).performClick(); // the counter's reset turn
        }
    }

    @Test
    public void categoryUpperBoundsAreInclusive() {
        open(true);
        // Each boundary value sits in the lower category and a value 0.01 above it in the next, so
        // 18.5 is underweight while 18.51 is normal.
        Object[][] cases = {
                {"18.5", R.string.msg_under_weight, R.string.sug_under_weight},
                {"18.51", R.string.msg_Normal, R.string.sug_Normal},
                {"25", R.string.msg_Normal, R.string.sug_Normal},
                {"25.01", R.string.msg_Over_Weight, R.string.sug_Over_Weight},
                {"30", R.string.msg_Over_Weight, R.string.sug_Over_Weight},
                {"30.01", R.string.msg_Obese, R.string.sug_Obese},
                {"35", R.string.msg_Obese, R.string.sug_Obese},
                {"35.01", R.string.msg_Severely_Obese, R.string.sug_Severely_Obese},
                {"40", R.string.msg_Severely_Obese, R.string.sug_Severely_Obese},
                {"40.01", R.string.msg_Very_Severely_Obese, R.string.sug_Very_Severely_Obese}};
        for (Object[] c : cases) {
            calculate((String) c[0], "100"); // 100 cm: the BMI equals the weight
            // The expected BMI text is Java's own double formatting of the input, so 25 must
            // appear as 25.0 and 18.51 as 18.51.
            assertResult(String.valueOf(Double.valueOf((String) c[0])), (int) c[1], (int) c[2]);
            view(R.id.btn_cal).performClick();
        }
    }

    @Test
    public void addedWeightIsStoredAndChartedInDateOrderInChosenUnit() {
        WeightStore store = new WeightStore(app);
        // Two weights are stored before the app starts, added out of date order; 01/03/2024 is
        // earlier than 10/03/2024 whether the day or the month comes first.
        store.addWeight(DateUtils.parseDate("10/03/2024"), 70f);
        store.addWeight(DateUtils.parseDate("01/03/2024"), 72f);
        open(false);
        assertEquals(main.getString(R.string.weightunit2), view(R.id.txtgraphweigh).getText().toString());
        // 150 lb entered in imperial mode is stored in kilograms: 150 × 0.4536 ≈ 68.04.
        saveWeight("150");
        List<WeightRecord> stored = store.getWeights();
        assertEquals(68.04f, stored.get(0).getWeight(), 0.01f);
        // The chart shows pounds in date order: 72 kg and 70 kg become 158.73 and 154.32 lb,
        // followed by the new entry's 150.
        assertChart(new float[]{158.73f, 154.32f, 150f});

        open(true);
        // The store keeps its contents when the app is reopened, so the metric entry is added
        // beside the earlier three rather than replacing any of them.
        saveWeight("61");
        assertEquals(61f, store.getWeights().get(0).getWeight(), 0f);
        // assertChart accepts equal x values, so entries that fall on the same date still pass.
        assertChart(new float[]{72f, 70f, 68.04f, 61f});
    }

    private void assertChart(float[] expected) {
        List<Entry> entries = ((LineChart) main.findViewById(R.id.weightChart)).getEntries();
        assertEquals(expected.length, entries.size());
        for (int n = 0; n < expected.length; n++) {
            assertEquals(expected[n], entries.get(n).getY(), 0.01f);
            if (n > 0) assertTrue(entries.get(n).getX() >= entries.get(n - 1).getX());
        }
    }

    @Test
    public void emptyOrNonNumericWeightGivesToast() {
        open(true);
        // An empty field and a lone dot both fail to parse, and neither may leave a record in the
        // store.
        for (String text : new String[]{"", "."}) {
            ShadowToast.reset();
            saveWeight(text);
            assertEquals(main.getString(R.string.weight_missing), ShadowToast.getTextOfLatestToast());
            assertTrue(new WeightStore(app).getWeights().isEmpty());
        }
    }

    @Test
    public void finishedWorkoutDayIsMarkedAndTodaySelected() {
        // Records the current moment as a finished workout before the page is built.
        new WorkoutDatabase(app).addDate(String.valueOf(System.currentTimeMillis()));
        open(true);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ViewGroup calendar = main.findViewById(R.id.calendar);
        int marked = 0;
        // Row 0 of the calendar view is skipped; every later row holds one TextView per day.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView day = (TextView) row.getChildAt(c);
                boolean isToday = day.getText().toString().equals(today);
                boolean dot = day.getText() instanceof Spanned && ((Spanned) day.getText())
                        .getSpans(0, day.length(), DotSpan.class).length > 0;
                // Only the cell whose number is today's may carry a DotSpan and be selected; every
                // other cell must have neither.
                assertEquals(isToday, dot);
                assertEquals(isToday, day.isSelected());
                if (dot) marked++;
            }
        }
        assertEquals(1, marked);
    }
}
