/*
 * Stand-in for the ad library's platform helper (ad services are not rebuilt here): the platform information for one API level.
 */
package com.google.android.gms.ads.internal.util;

public class l0_2 {
    public final int apiLevel;

    private l0_2(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    /** The platform helper for the given API level. */
    public static l0_2 o(int apiLevel) {
        return new l0_2(apiLevel);
    }
}
