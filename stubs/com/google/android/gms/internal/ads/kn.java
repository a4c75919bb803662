/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the ad log.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class kn {
    private kn() {
    }

    public static void d(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
