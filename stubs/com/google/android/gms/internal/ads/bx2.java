/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the flag store: each key reads its set value, or its default.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class bx2 {
    private static final bx2 FLAGS = new bx2();

    private final Map<q_2<?>, Object> values = new ConcurrentHashMap<>();

    public static bx2 e() {
        return FLAGS;
    }

    /** Makes sure the flag store is set up; it always is here. */
    public static bx2 a() {
        return FLAGS;
    }

    @SuppressWarnings("unchecked")
    public <T> T c(q_2<T> key) {
        return values.containsKey(key) ? (T) values.get(key) : key.defaultValue;
    }

    public <T> void d(q_2<T> key, T value) {
        values.put(key, value);
    }
}
