/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the parameters a signal collector is built with.
 */
package com.google.android.gms.internal.ads;

public final class rn {
    /** The version the sources report. */
    public final String a;
    /** Whether the sources may be secure. */
    public final boolean d;

    public rn(String a, boolean d) {
        this.a = a;
        this.d = d;
    }
}
