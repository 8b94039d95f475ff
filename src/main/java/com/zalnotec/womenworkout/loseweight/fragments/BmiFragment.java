/*
 * Computes a BMI from typed weight and height, records a daily weight through a dialog, plots the
 * stored weights on a line chart, and marks workout days on a calendar. The unit flags
 * metricWeight and metricHeight are read from SharedPreferences in onStart() and onResume(). They
 * choose the labels, whether input is converted, and which weight value is plotted. initViews()
 * runs inside onCreateView and sets up every view reference, the chart helper and the weight
 * store, which the listeners and later lifecycle callbacks rely on. BMI is computed in kilograms
 * and centimetres, and pound or inch input is converted first.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.DateUtils;
import com.zalnotec.womenworkout.loseweight.Utils.KeyboardHelper;
import com.zalnotec.womenworkout.loseweight.Utils.WeightRecord;
import com.zalnotec.womenworkout.loseweight.Utils.WeightStore;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;
import com.zalnotec.womenworkout.loseweight.charts.ChartHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BmiFragment extends Fragment {
    View rootView;
    EditText weightInput, heightInput;
    Button calculateButton, weightButton;
    TextView weightLabel, heightLabel, bmiResult, resultDetails;
    MaterialCalendarView calendar;
    WorkoutDatabase dateStore;
    ArrayList<CalendarDay> workoutDates;
    SharedPreferences prefs;
    /**
     * Unit flags, where true means kilograms or centimetres; they are null until the preferences
     * are first read.
     */
    Boolean metricWeight;
    Boolean metricHeight;
    TextView weightUnitLabel;
    /**
     * Starts at 1, so the first press raises it to 2, which is even and runs calculateBmi().
     */
    int clickCount = 1;
    private WeightStore weightStore;
    private ChartHelper chartHelper;
    LineChart weightChart;

    /**
     * Pounds to kilograms, for example 150 lb gives 150 × 0.453592 = 68.0388 kg.
     */
    public static double lbToKg(double pounds) {
        return pounds * 0.453592;
    }

    /**
     * Float overload for the weight dialog; the product is computed as a double and then narrowed
     * back to float.
     */
    public static float lbToKg(float pounds) {
        return (float) (pounds * 0.453592);
    }
    /**
     * The list is walked from its end, so entries reach the chart in reverse list order, with x as
     * days from each date's millis. An empty list calls clear() on the chart and returns before the
     * helper gets any entries. A null metricWeight passes an empty list to setEntries.
     */
    private void plotWeights(List<WeightRecord> wts){

        if(wts.size() < 1){
            weightChart.clear();
            return;
        }
        ArrayList<Entry> data = new ArrayList<>();
        float min = -1.0f;

        if(metricWeight!=null) {
            if (metricWeight) {
                for (int i = wts.size() - 1; i >= 0; i--) {
                    // The x value is the day count DateUtils derives from the record's date in
                    // millis.
                    float days = (float) DateUtils.daysFromMillis(wts.get(i).getDate().getTime());
                    data.add(new Entry(days, wts.get(i).getWeight()));
                    if (min == -1.0f || wts.get(i).getWeight() < min) {
                        min = wts.get(i).getWeight();
                    }
                }
            } else {
                for (int i = wts.size() - 1; i >= 0; i--) {
                    float days = (float) DateUtils.daysFromMillis(wts.get(i).getDate().getTime());
                    // In imperial mode the chart shows getWeightInPounds(), while the save handler
                    // always passes kilograms to the store.
                    data.add(new Entry(days, wts.get(i).getWeightInPounds()));
                    if (min == -1.0f || wts.get(i).getWeightInPounds() < min) {
                        min = wts.get(i).getWeightInPounds();
                    }
                }
            }
        }

        chartHelper.setEntries(data);
    }
    /**
     * Returns the category message at index 0 and the suggestion at index 1. Upper bounds are
     * inclusive, so 18.5 is underweight, 25.0 is normal and 25.01 is overweight. NaN fails every
     * comparison and falls into the last branch, as does anything above 40.
     */
    private String[] getBmiCategory(Double bmi){
        String[] msgs = new String[2];
        if(bmi <= 18.5){
            msgs[0] = getString(R.string.msg_under_weight);
            msgs[1] = getString(R.string.sug_under_weight);
        }else if(bmi > 18.5 && bmi <= 25){
            msgs[0] = getString(R.string.msg_Normal);
            msgs[1] = getString(R.string.sug_Normal);
        }else if(bmi > 25 && bmi <= 30){
            msgs[0] = getString(R.string.msg_Over_Weight);
            msgs[1] = getString(R.string.sug_Over_Weight);
        }else if(bmi > 30 && bmi <= 35){
            msgs[0] = getString(R.string.msg_Obese);
            msgs[1] = getString(R.string.sug_Obese);
        }else if(bmi > 35 && bmi <= 40){
            msgs[0] = getString(R.string.msg_Severely_Obese);
            msgs[1] = getString(R.string.sug_Severely_Obese);
        }else{
            msgs[0] = getString(R.string.msg_Very_Severely_Obese);
            msgs[1] = getString(R.string.sug_Very_Severely_Obese);
        }
        return msgs;
    }
    private void initViews(){

        calendar = rootView.findViewById(R.id.calendar);
        // Today is preselected when the view is built.
        calendar.setSelectedDate(CalendarDay.today());
        // single selection
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);

        weightLabel = rootView.findViewById(R.id.lbl_weight);
        heightLabel = rootView.findViewById(R.id.lbl_height);
        bmiResult = rootView.findViewById(R.id.bmi_result);
        resultDetails = rootView.findViewById(R.id.result_details);
        weightInput = rootView.findViewById(R.id.bmi_weight);
        heightInput = rootView.findViewById(R.id.bmi_height);
        calculateButton = rootView.findViewById(R.id.btn_cal);
        weightButton = rootView.findViewById(R.id.btn_weight);
        weightUnitLabel = rootView.findViewById(R.id.txtgraphweigh);

        // If the flags are still null, as before the first onStart(), the labels keep their layout
        // text until onResume() sets them.
        if (metricWeight != null)
            if (metricWeight) {
                weightLabel.setText(getResources().getString(R.string.weight));
                weightUnitLabel.setText(getResources().getString(R.string.weightunit1));
            } else
            {
                weightLabel.setText(getResources().getString(R.string.weight1));
                weightUnitLabel.setText(getResources().getString(R.string.weightunit2));
            }
        if (metricHeight != null) {
            if (metricHeight)
                heightLabel.setText(getResources().getString(R.string.height));
            else
                heightLabel.setText(getResources().getString(R.string.height1));


        }




        calculateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // alternates between calculating the BMI and resetting the form
                clickCount++;
                // The counter advances even when calculateBmi() only shows a toast, so the press
                // after a rejected input resets the form.
                if(clickCount%2==0)
                    calculateBmi();
                else
                    showInputFields();
            }
        });
        weightButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v){

                LayoutInflater li=LayoutInflater.from(getContext());
                // A new dialog view is inflated on every press, so each dialog starts with an
                // empty field.
                View promptsView=li.inflate(R.layout.weight_dialog,null);
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                builder.setView(promptsView);
                final EditText userInput=promptsView.findViewById(R.id.userInputDialog);
                final TextView unit=promptsView.findViewById(R.id.dialogkg);

                // The unit text follows the weight flag; a null flag leaves the layout's text.
                if(metricWeight!=null)
                if(metricWeight)
                    unit.setText(getResources().getString(R.string.weightunit1));
                else
                    unit.setText(getResources().getString(R.string.weightunit2));

                builder.setCancelable(true).setPositiveButton((getResources().getString(R.string.save)), new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if(!userInput.getText().toString().isEmpty()) {
                            // The entry is stamped with today's date, which DateUtils builds from
                            // its own string form of today.
                            Date today = DateUtils.parseDate(DateUtils.getTodayString());
                            try {
                            // A metric value is stored as typed and a pound value goes through
                            // lbToKg, so addWeight gets kilograms either way. A null flag skips
                            // addWeight, but the chart refresh and input clearing below still run.
                            if(metricWeight!=null)
                            if(metricWeight)
                            weightStore.addWeight(today,Float.valueOf(userInput.getText().toString()));
                            else
                                weightStore.addWeight(today,lbToKg(Float.valueOf(userInput.getText().toString())));
                            } catch (NumberFormatException e) {
                                Toast.makeText(getActivity(), getString(R.string.weight_missing), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The chart is redrawn so the new point appears, then the field is
                            // cleared and the keyboard is hidden using the pressed button's view.
                            refreshWeightChart();
                           userInput.setText("");
                            KeyboardHelper.hideKeyboard(getContext(), v);
                        }
                        else
                            Toast.makeText(getActivity(), getString(R.string.weight_missing), Toast.LENGTH_SHORT).show();




                    }


                }).setNegativeButton((getResources().getString(R.string.cancel)), new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                builder.create().show();


            }
        });

        // The chart, chart helper and store are created last in initViews. refreshWeightChart()
        // and the save handler need chartHelper and weightStore to exist.
        weightChart = rootView.findViewById(R.id.weightChart);
        weightChart.setDescription(null);
        chartHelper = new ChartHelper(weightChart, getResources().getText(R.string.weightLabel).toString());
        weightStore = new WeightStore(rootView.getContext());
    }

    private void refreshWeightChart(){
        // plotWeights uses weightChart and chartHelper, so it runs only while the fragment has a
        // view.
        if(getView()!=null)
            plotWeights(weightStore.getWeights());
    }



    /**
     * Inches to centimetres, for example 65 in gives 65 × 2.540005 = 165.100325 cm.
     */
    public static double inchesToCm(double inches) {
        return inches * 2.540005;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout holds the calendar, the BMI form and the weight chart.
        rootView = inflater.inflate(R.layout.fragment_calendar,container, false);
        // initViews() must come before refreshWeightChart(), because it creates the store and
        // chart helper that the refresh uses.
        initViews();
        refreshWeightChart();
        return rootView;
    }

    /**
     * Returns to the entry state by showing the inputs, hiding the results and clearing all four
     * texts, so the next calculation starts from empty fields.
     */
    public void showInputFields(){
        weightLabel.setVisibility(View.VISIBLE);
        heightLabel.setVisibility(View.VISIBLE);
        weightInput.setVisibility(View.VISIBLE);
        heightInput.setVisibility(View.VISIBLE);
        bmiResult.setVisibility(View.GONE);
        resultDetails.setVisibility(View.GONE);
        calculateButton.setText(getResources().getString(R.string.btn_calculate));
        weightInput.setText("");
        heightInput.setText("");
        bmiResult.setText("");
        resultDetails.setText("");
    }

    public void calculateBmi(){
        // An empty field gets a toast and leaves the form as it is.
        if(weightInput.getText().toString().isEmpty() || heightInput.getText().toString().isEmpty()){
            Toast.makeText(getContext(), R.string.toast_invalid_values, Toast.LENGTH_SHORT).show();
        }else{
            // Non-numeric text such as "." gets the same toast as an empty field.
            double weight, height;
            try {
                weight = Double.valueOf(weightInput.getText().toString());
                height = Double.valueOf(heightInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), R.string.toast_invalid_values, Toast.LENGTH_SHORT).show();
                return;
            }

            // The unit flags stay null until onStart() or onResume() reads the preferences. A null
            // flag zeroes that value instead of converting it.
            if (metricWeight != null) {
                if (!metricWeight) {
                    weight = lbToKg(weight);
                }
            } else {
                weight = 0.0;
            }
            if (metricHeight != null) {
                if (!metricHeight) {
                    height = inchesToCm(height);

                }
            } else {
                height = 0.0;
            }
            // The formula is kg / m², written as 10000 × kg / cm². For example 60 kg and 165 cm
            // give 600000 / 27225 ≈ 22.04, which is normal. In imperial mode 150 lb and 65 in
            // become 68.0388 kg and 165.100325 cm, giving ≈ 24.96. A height of 0 gives Infinity,
            // or NaN when the weight is also 0, and both land in the last category.
            Double bmi = 10000*weight/(height*height); // CM Convert
            String[] msgs = getBmiCategory(bmi);
            // Rounds to two decimals by formatting and parsing again, so 22.0386 becomes "22.04".
            // Locale.US ensures a '.' decimal separator, which Double.valueOf needs. Infinity and
            // NaN format to text that Double.valueOf also accepts.
            Double bmiRound = Double.valueOf(String.format(Locale.US, "%.2f", bmi));

            // The result text has three lines: the heading, the rounded value and the category.
            bmiResult.setText(getString(R.string.msg_bmi_result)
                    +"\n"+bmiRound+"\n"+msgs[0]);
            resultDetails.setText(msgs[1]);
            weightLabel.setVisibility(View.GONE);
            heightLabel.setVisibility(View.GONE);
            weightInput.setVisibility(View.GONE);
            heightInput.setVisibility(View.GONE);
            bmiResult.setVisibility(View.VISIBLE);
            resultDetails.setVisibility(View.VISIBLE);
            // The button text changes so that the next press, which the counter sends to
            // showInputFields(), reads as a reset.
            calculateButton.setText(getResources().getString(R.string.btn_calculate1));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Preferences come from the application context under "MyPrefs". A missing key defaults to
        // false, which means pounds and inches.
        prefs = getContext().getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        metricWeight = prefs.getBoolean("metricweight", false);
        metricHeight = prefs.getBoolean("metrichight", false);

        // The view exists by onStart(), so this is where the chart is first filled.
        refreshWeightChart();
    }

    @Override
    public void onResume(){
        // The units are re-read on every onResume(), so the labels follow the current preference.
        prefs = getContext().getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        metricWeight = prefs.getBoolean("metricweight", false);
        metricHeight = prefs.getBoolean("metrichight", false);

        if (metricWeight != null)
            if (metricWeight) {
                weightLabel.setText(getResources().getString(R.string.weight));
                weightUnitLabel.setText(getResources().getString(R.string.weightunit1));
            }

            else
            {
                weightLabel.setText(getResources().getString(R.string.weight1));

                weightUnitLabel.setText(getResources().getString(R.string.weightunit2));
            }

        if (metricHeight != null) {
            if (metricHeight)
                heightLabel.setText(getResources().getString(R.string.height));
            else
                heightLabel.setText(getResources().getString(R.string.height1));

        }

        // A new WorkoutDatabase is opened and workoutDates is replaced on every resume. The
        // decorator below reads this field when it runs.
        dateStore = new WorkoutDatabase(getContext());
        workoutDates = dateStore.getWorkoutDates();

        // Only days that contains() finds in workoutDates get the R.color.cam decoration. The
        // list is reloaded on each onResume(), so newly recorded workout dates show up.
        calendar.addDecorator(new DayViewDecorator(){
            @Override
            public boolean shouldDecorate(CalendarDay date){
                return workoutDates.contains(date);
            }
            @Override
            public void decorate(DayViewFacade view){
                // The dot colour is resolved each time a day is decorated, and the dot is drawn
                // with radius 10.
                int color = getResources().getColor(R.color.cam);
                view.addSpan(new DotSpan(10.0f, color));
            }
        });

        refreshWeightChart();
        super.onResume();

    }
}
