/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the background executor.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class tn {
    public static Executor a = Executors.newCachedThreadPool();

    private tn() {
    }
}
