/*
 * Lets the user pick weight and height units with two radio groups, each mirroring one boolean
 * preference. onCreate first checks the button that matches the stored value, then attaches
 * listeners that write every later change straight back. The toolbar's back arrow acts like the
 * back key.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.R;

/**
 * Units for the BMI page: kg or lb, cm or in, stored as "metricweight" and "metrichight" in
 * "MyPrefs" (false, the default, is lb and in).
 */
public class MetricActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metric);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#FF4081"));
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.text_view_toolbar_title)).setText(R.string.units);

        // The same private "MyPrefs" file also holds the workout settings the tests use
        // (exseconds, restseconds, sounda, soundtts).
        final SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        RadioGroup weightUnit = findViewById(R.id.weight_unit);
        RadioGroup heightUnit = findViewById(R.id.height_unit);
        // The stored value is applied before any listener is attached, so this initial check
        // writes nothing back.
        weightUnit.check(prefs.getBoolean("metricweight", false) ? R.id.radio_kg : R.id.radio_lb);
        heightUnit.check(prefs.getBoolean("metrichight", false) ? R.id.radio_cm : R.id.radio_in);
        weightUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the kg button stores true; any other checked id, including -1 when the
                // group is cleared, stores false (lb). commit writes to disk before returning, so
                // the choice is saved even if the screen closes right away.
                prefs.edit().putBoolean("metricweight", checkedId == R.id.radio_kg).commit();
            }
        });
        heightUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same rule for height: only cm stores true. The key is spelled "metrichight", and
                // anything that reads it must use that exact spelling.
                prefs.edit().putBoolean("metrichight", checkedId == R.id.radio_cm).commit();
            }
        });
    }
}
