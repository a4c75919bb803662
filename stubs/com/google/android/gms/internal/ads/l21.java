/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the signal modes: a builds the primary source, b the secondary, c both.
 */
package com.google.android.gms.internal.ads;

public final class l21 {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;

    private l21() {
    }
}
