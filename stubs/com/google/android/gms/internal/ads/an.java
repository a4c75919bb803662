/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): thread checks.
 */
package com.google.android.gms.internal.ads;

import android.os.Looper;

public final class an {
    private an() {
    }

    /** Whether the caller is on the main thread, where nothing slow may run. */
    public static boolean w() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
