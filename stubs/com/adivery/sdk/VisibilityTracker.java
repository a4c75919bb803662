/*
 * Stand-in for the ad service's visibility tracker (ad services are not rebuilt here): it checks a tracked view every
 * interval and reports it visible once the shown share of its area reaches the given ratio.
 */
package com.adivery.sdk;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityTracker {
    public interface Listener {
        void onVisible();

        void onFinish();
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<View, Runnable> CHECKS = new WeakHashMap<>();

    private VisibilityTracker() {
    }

    public static void track(View view, long intervalMs, float minRatio, Listener listener) {
        untrack(view);
        Runnable check = new Runnable() {
            @Override
            public void run() {
                Rect shown = new Rect();
                long area = (long) view.getWidth() * view.getHeight();
                if (area > 0 && view.isShown() && view.getGlobalVisibleRect(shown)
                        && (long) shown.width() * shown.height() >= minRatio * area) {
                    listener.onVisible();
                    listener.onFinish();
                } else if (CHECKS.get(view) == this) {
                    HANDLER.postDelayed(this, intervalMs);
                }
            }
        };
        CHECKS.put(view, check);
        HANDLER.postDelayed(check, intervalMs);
    }

    public static void untrack(View view) {
        Runnable check = CHECKS.remove(view);
        if (check != null) {
            HANDLER.removeCallbacks(check);
        }
    }
}
