/*
 * Page turns are driven by one Runnable posted on a main-thread Handler. schedule replaces any
 * pending turn, and turnPage moves one page and schedules the next turn while autoScroll is on.
 * stopAutoScroll or detaching removes the pending turn. Touch handling stops and restarts the same
 * cycle, and initScroller swaps in a slower scroller by reflection.
 */
package com.example.post.UI.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns its pages by itself every interval. With cycle on it wraps from the last
 * page to the first (or back); with stop-when-touch on it pauses while touched.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int FORWARD = 0;
    public static final int BACKWARD = 1;
    private static final int PAGE_TURN_MS = 800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(turn) cancels exactly the pending turn.
     */
    private final Runnable turn = this::turnPage;
    private long interval = 5000;
    private int direction = FORWARD;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean autoScroll;
    private boolean pausedByTouch;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(turn);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // A new interval takes effect at once: the pending turn is dropped and a fresh one is
        // posted with the new delay.
        if (autoScroll) {
            schedule();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Gives the pager a scroller that turns a page in PAGE_TURN_MS, slower than a swipe.
     */
    public void initScroller() {
        try {
            // mScroller is a private field of ViewPager. If the lookup or the write fails, the
            // catch leaves the pager's own scroller in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Whatever duration the pager asks for is replaced by PAGE_TURN_MS, so every
                    // smooth scroll through this scroller takes 800 ms.
                    super.startScroll(startX, startY, dx, dy, PAGE_TURN_MS);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroller.
        }
    }

    private void schedule() {
        // Removing first keeps at most one turn pending, so repeated startAutoScroll or
        // setInterval calls do not stack turns.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    private void turnPage() {
        // With no adapter or only one page nothing moves, but the next turn is still scheduled
        // while autoScroll is on.
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            int next = getCurrentItem() + (direction == FORWARD ? 1 : -1);
            // With count 5, forward from page 4 gives next 5: with cycle it becomes (5+5)%5 = 0,
            // and without cycle it stays 4. Backward from page 0 gives -1, which cycles to
            // (-1+5)%5 = 4.
            if (next < 0 || next >= count) {
                next = cycle ? (next + count) % count : getCurrentItem();
            }
            setCurrentItem(next, true);
        }
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch) {
            int action = event.getActionMasked();
            // pausedByTouch records that this touch stopped a running scroll, so lifting the
            // finger restarts only a scroll the touch paused, not one stopped by a call.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending turn on detach keeps the Handler from calling turnPage on a pager
        // that has left the window.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
