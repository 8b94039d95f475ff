/*
 * Builds the four-page home pager, wires one button per page, and offers a rating dialog on the
 * first launch only. The fragments are created once in onCreate and handed to HomePagerAdapter.
 * Each tab button only moves the pager to its own index, so the order of the tabs array must match
 * the order of the pages list. The first-launch flag is cleared before the dialog shows.
 */
package com.zalnotec.womenworkout.loseweight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnotec.womenworkout.loseweight.Utils.FirstLaunchPrefs;
import com.zalnotec.womenworkout.loseweight.Utils.HomePagerAdapter;
import com.zalnotec.womenworkout.loseweight.fragments.BmiFragment;
import com.zalnotec.womenworkout.loseweight.fragments.ExercisesFragment;
import com.zalnotec.womenworkout.loseweight.fragments.HomeFragment;
import com.zalnotec.womenworkout.loseweight.fragments.SettingsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The main window: Home, Exercises, BMI and Settings pages, one button each to switch to it.
 */
public class MainActivity extends Activity {
    /**
     * Written by RemindActivity when the reminder switch changes.
     */
    public static boolean reminderSwitchOn;
    /**
     * Kept as a field because the tab listeners read it long after onCreate has returned.
     */
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Fragment> pages = Arrays.<Fragment>asList(new HomeFragment(), new ExercisesFragment(),
                new BmiFragment(), new SettingsFragment());
        pager = findViewById(R.id.pager);
        // Position i of pages becomes page i of the pager.
        pager.setAdapter(new HomePagerAdapter(new FragmentManager(getFragmentManager()), pages));
        int[] tabs = {R.id.tab_home_btn, R.id.tab_exercises_btn, R.id.tab_bmi_btn, R.id.tab_settings_btn};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i is needed inside the anonymous listener; each button keeps its own
            // index, so tab_bmi_btn (index 2) shows BmiFragment.
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        FirstLaunchPrefs firstLaunch = new FirstLaunchPrefs(this);
        if (firstLaunch.isFirstTimeLaunch()) {
            // The flag is written false before the dialog is shown, so the question comes up on
            // one launch only, whatever the answer and even if the app closes while the dialog is
            // open.
            firstLaunch.setFirstTimeLaunch(false);
            showRateDialog();
        }
    }

    // Asks once for a store rating; Yes opens the same store page as the Settings rate row.
    private void showRateDialog() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.rate_app)).setCancelable(true)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The market: URI opens the store app; when no app handles it,
                            // startActivity throws ActivityNotFoundException and the https store
                            // page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog; because the first-launch flag is already
                        // false, the question is not asked again.
                        dialog.cancel();
                    }
                }).create().show();
    }
}
