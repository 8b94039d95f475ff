// Stand-in for the ad service's entry point: nothing to start, since no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
