/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): a flag key with its default value.
 */
package com.google.android.gms.internal.ads;

public final class q_2<T> {
    final T defaultValue;

    public q_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
