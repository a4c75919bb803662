/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the primary signal source. It keeps what it was given and answers it as its signals.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class v32 implements ks1 {
    private final String name;
    private final List<String> events = new ArrayList<>();

    v32(String name) {
        this.name = name;
    }

    public static v32 z(String version, Context context, boolean secure, int mode) {
        return new v32("v32 " + version + (secure ? " secure" : ""));
    }

    @Override
    public synchronized void a(View view) {
        events.add("view");
    }

    @Override
    public synchronized void b(int first, int second, int third) {
        events.add(first + "," + second + "," + third);
    }

    @Override
    public String c(Context context) {
        return signals();
    }

    @Override
    public String d(Context context, View view, Activity activity) {
        return signals();
    }

    @Override
    public String e(Context context, String text, View view) {
        return signals();
    }

    @Override
    public synchronized void f(MotionEvent event) {
        events.add("touch " + event.getX() + "," + event.getY());
    }

    @Override
    public String g(Context context, String text, View view, Activity activity) {
        return signals();
    }

    private synchronized String signals() {
        return name + " " + events;
    }
}
