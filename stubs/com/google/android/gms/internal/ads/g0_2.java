/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the flag keys SignalCollector reads.
 */
package com.google.android.gms.internal.ads;

public final class g0_2 {
    /** Which signal sources to build: 1, 2 or any other value. */
    public static final q_2<Integer> b1 = new q_2<>(0);
    /** Build the sources on the background executor. */
    public static final q_2<Boolean> p1 = new q_2<>(false);
    /** Never build secure sources. */
    public static final q_2<Boolean> u0 = new q_2<>(false);

    private g0_2() {
    }
}
