/*
 * Fronts one or two ks1 sources, built once either on the tn.a executor or inline, and forwards
 * each ks1 call to the source the configured mode selects. Touch events and three-int events that
 * arrive before a source exists are queued. They are replayed before the source receives its next
 * event or its next c or g call. Calls c, e and g block on a one-shot latch until building ends,
 * while a, b, d and f do not wait. With no source, the string-returning calls give an empty
 * string.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.bx2;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.ks1;
import com.google.android.gms.internal.ads.l21;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.v32;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalCollector implements ks1, Runnable {
    /**
     * A Vector, so adds from other threads are synchronized. Each entry is either a one-element
     * MotionEvent array or a three-Integer array, the two shapes flushPending replays.
     */
    private final List<Object[]> pendingEvents = new Vector<>();
    /**
     * run() fills this primary source unless the mode is l21.b, and fills the secondary one unless
     * the mode is l21.a. Mode l21.c therefore fills both.
     */
    private final AtomicReference<ks1> primarySource = new AtomicReference<>();
    private final AtomicReference<ks1> secondarySource = new AtomicReference<>();
    /**
     * Released in run()'s finally block even when building throws, so a failed build still lets
     * waiting callers continue.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);
    private Context appContext;
    private rn params;
    private final int signalMode;

    public SignalCollector(Context appContext, rn params) {
        this.appContext = appContext;
        this.params = params;
        // The configured flag value selects which signal sources are created: 1 selects l21.b, 2
        // selects l21.c, and any other value selects l21.a.
        int modeFlag = bx2.e().c(g0_2.b1);
        if (modeFlag != 1) {
            if (modeFlag != 2) {
                signalMode = l21.a;
            } else {
                signalMode = l21.c;
            }
        } else {
            signalMode = l21.b;
        }
        // Building moves to tn.a when the p1 flag is set or an.w() is true. Otherwise run()
        // executes on this thread, and the latch is already open when the constructor returns.
        if (bx2.e().c(g0_2.p1)) {
            tn.a.execute(this);
            return;
        }
        bx2.a();
        if (an.w()) {
            tn.a.execute(this);
            return;
        }
        run();
    }

    /**
     * Only mode l21.b reads the secondary source here. In mode l21.c both sources exist, but the
     * primary one is returned.
     */
    private final ks1 getActiveSource() {
        if (signalMode == l21.b) {
            return secondarySource.get();
        }
        return primarySource.get();
    }

    private static Context unwrapAppContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return context;
        }
        return applicationContext;
    }

    /**
     * Returns false only when interrupted while waiting. The interrupt is logged, and callers fall
     * back to an empty string.
     */
    private final boolean waitForInit() {
        try {
            readyLatch.await();
            return true;
        } catch (InterruptedException interrupted) {
            kn.d("Interrupted during GADSignals creation.", interrupted);
            return false;
        }
    }

    // Replays events that arrived before a source was available
    private final void flushPending() {
        ks1 source = getActiveSource();
        // Replay happens only once a source exists. Entries of any length other than 1 or 3 are
        // dropped, and the queue is cleared after the loop. The queue's lock is held throughout,
        // so another thread neither replays the same events nor changes the queue meanwhile.
        synchronized (pendingEvents) {
            if (!pendingEvents.isEmpty() && source != null) {
                for (Object[] event : pendingEvents) {
                    if (event.length == 1) {
                        source.f((MotionEvent) event[0]);
                        continue;
                    }
                    if (event.length == 3) {
                        source.b((Integer) event[0], (Integer) event[1], (Integer) event[2]);
                    }
                }
                pendingEvents.clear();
            }
        }
    }

    @Override
    public final void a(View view) {
        ks1 source = getActiveSource();
        if (source != null) {
            source.a(view);
        }
    }

    /**
     * Queued events are replayed before this one, so the source receives them in arrival order;
     * with no source, this event joins the queue.
     */
    @Override
    public final void b(int firstValue, int secondValue, int thirdValue) {
        ks1 source = getActiveSource();
        if (source != null) {
            flushPending();
            source.b(firstValue, secondValue, thirdValue);
            return;
        }
        pendingEvents.add(new Object[]{firstValue, secondValue, thirdValue});
    }

    /**
     * Unlike getActiveSource, this picks the secondary source in both l21.b and l21.c. So in mode
     * l21.c, this call asks the fm1.j source, while d, f and g use the v32 one.
     */
    @Override
    public final String c(Context context) {
        if (waitForInit()) {
            int mode = this.signalMode;
            ks1 source;
            if (mode != l21.b && mode != l21.c) {
                source = primarySource.get();
            } else {
                source = secondarySource.get();
            }
            if (source != null) {
                flushPending();
                return source.c(unwrapAppContext(context));
            }
        }
        return "";
    }

    /**
     * Neither waits nor replays, so on the executor path a call made right after construction can
     * return an empty string.
     */
    @Override
    public final String d(Context context, View view, Activity activity) {
        ks1 source = getActiveSource();
        if (source != null) {
            return source.d(context, view, activity);
        }
        return "";
    }

    @Override
    public final String e(Context context, String text, View view) {
        return g(context, text, view, null);
    }

    @Override
    public final void f(MotionEvent event) {
        ks1 source = getActiveSource();
        if (source != null) {
            flushPending();
            source.f(event);
            return;
        }
        pendingEvents.add(new Object[]{event});
    }

    @Override
    public final String g(Context context, String text, View view, Activity activity) {
        if (waitForInit()) {
            ks1 source = getActiveSource();
            if (source != null) {
                flushPending();
                return source.g(unwrapAppContext(context), text, view, activity);
            }
        }
        return "";
    }

    @Override
    public final void run() {
        // secure ends up true only when the u0 flag is off and params.d is true; with u0 on it
        // stays false.
        boolean secure = false;
        try {
            boolean isAuto = params.d;
            if (!bx2.e().c(g0_2.u0) && isAuto) {
                secure = true;
            }
            if (this.signalMode != l21.b) {
                v32 primary = v32.z(params.a, unwrapAppContext(appContext), secure, this.signalMode);
                primarySource.set(primary);
            }
            if (this.signalMode != l21.a) {
                fm1 secondary = fm1.j(params.a, unwrapAppContext(appContext), secure);
                secondarySource.set(secondary);
            }
        } finally {
            // Runs even if a factory throws, leaving null sources so the forwarders return empty
            // strings. The context and params are dropped because only this build needs them.
            readyLatch.countDown();
            appContext = null;
            params = null;
        }
    }
}
