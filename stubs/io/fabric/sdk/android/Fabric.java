// Stand-in for the crash reporting service's starter: no real service, it only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /** Nothing is started or kept. */
    public static void with(Context context, Object... kits) {
        Log.d("Fabric", "crash reporting stand-in started with " + kits.length + " kit(s)");
    }
}
