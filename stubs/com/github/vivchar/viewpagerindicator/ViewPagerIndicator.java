/*
 * Stand-in for the view-pager-indicator library (not served): a row of marks, one per page of the
 * pager it is set up with, the current page's mark shown in full.
 */
package com.github.vivchar.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends LinearLayout {
    private static final int MARK_DP = 8;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Every mark is a fixed 8 dp dark grey dot in this stub, and the layout's own attributes
        // go unread, unlike the library, which sizes and tints its marks from them.
        int size = Math.round(MARK_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View mark = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            mark.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(mark, params);
        }
        showCurrent(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
    }

    private void showCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
