// Stand-in for the ad service's AdRequest: carries nothing, since no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load fails with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
