/*
 * Robolectric tests of AutoScrollViewPager that drive its timer by advancing the main looper's
 * clock. Each test builds a pager in a bare activity with a minimal adapter, starts auto scrolling
 * and checks the current page after set spans of time. Together they cover cycling, direction,
 * stopping and pausing on touch.
 */
package com.example.post.UI.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {
    private AutoScrollViewPager pager(int pages) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
        // Each page is a blank View added to and removed from the container, which is enough for
        // the pager to switch pages.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        return pager;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void turnsAPageEveryIntervalAndWrapsWhenCycling() {
        AutoScrollViewPager pager = pager(3);
        pager.setInterval(1000);
        pager.setCycle(true);
        pager.startAutoScroll();
        // With a 1000 ms interval, 1100 ms gives one turn, from 0 to 1. Two more turns reach 2 and
        // then wrap to 0, because cycling is on.
        idle(1100);
        assertEquals(1, pager.getCurrentItem());
        idle(2000);
        assertEquals(0, pager.getCurrentItem());

        // Going backward from page 0 wraps to the last page, 2, after one interval.
        pager.setDirection(AutoScrollViewPager.BACKWARD);
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
        pager.stopAutoScroll();
        // After stopAutoScroll, three intervals pass with no change of page.
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withoutCycleItStopsAtTheLastPageAndATouchPausesIt() {
        // setCycle is not called, so this relies on the default not cycling: three intervals leave
        // the two-page pager on page 1.
        AutoScrollViewPager pager = pager(2);
        pager.setInterval(1000);
        pager.setStopScrollWhenTouch(true);
        pager.startAutoScroll();
        idle(3000);
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0, false);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN pauses scrolling, so two intervals pass on page 0. ACTION_UP resumes it, and
        // one interval later the pager is on page 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        idle(2000);
        assertEquals(0, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0));
        idle(1100);
        assertEquals(1, pager.getCurrentItem());
    }
}
