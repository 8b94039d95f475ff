// Stand-in for the crash reporting service's starter (Fabric, shrunk name a.a.a.a.c): no real service, it only logs.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {

    /** Fabric.with: nothing is started or kept. */
    public static void a(Context context, Object... kits) {
        Log.d("Fabric", "crash reporting stand-in started with " + kits.length + " kit(s)");
    }
}
