/*
 * Stores whether the app is launching for the first time as one boolean in the private preferences
 * file "five-star". setFirstTimeLaunch writes synchronously with commit.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public FirstLaunchPrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("five-star", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // The default of true means a fresh install with nothing stored counts as a first launch.
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }
}
