/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): a signal source: it takes views and touch events and answers signal strings.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ks1 {
    void a(View view);

    void b(int first, int second, int third);

    String c(Context context);

    String d(Context context, View view, Activity activity);

    String e(Context context, String text, View view);

    void f(MotionEvent event);

    String g(Context context, String text, View view, Activity activity);
}
