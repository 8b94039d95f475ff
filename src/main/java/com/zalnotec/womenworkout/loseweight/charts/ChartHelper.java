package com.zalnotec.womenworkout.loseweight.charts;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Puts the weight entries on the chart as one labelled line; the chart redraws itself.
 */
public class ChartHelper {
    private LineChart chart;
    private String label;

    public ChartHelper(LineChart chart, String label) {
        this.chart = chart;
        this.label = label;
    }

    public void setEntries(ArrayList<Entry> entries) {
        chart.setData(label, entries);
    }
}
