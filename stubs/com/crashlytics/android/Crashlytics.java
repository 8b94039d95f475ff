// Stand-in for the crash reporting kit: no real service, non-fatal reports go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal report", throwable);
    }
}
