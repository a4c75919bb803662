/*
 * Middle link of the delayed tutorial chain: MainActivity.startGuideScroll posts it, and it posts
 * GuideTutorialRunnable, passing itself so later steps reach the same activity and list.
 */
package com.example.post.UI.Activities;

import android.os.Handler;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scheduled by startGuideScroll. It restores touch input, passes position to recyclerView.smoothScrollToPosition, then
 * starts the tutorial after 500 ms.
 */
class ScrollGuideRunnable implements Runnable {
    final MainActivity activity;
    final RecyclerView recyclerView;
    final int position;

    ScrollGuideRunnable(MainActivity mainActivity,
                        RecyclerView recyclerView,
                        int position) {
        this.activity = mainActivity;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        recyclerView.smoothScrollToPosition(position);
        // new Handler() binds to the looper of the thread running this runnable.
        new Handler().postDelayed(new GuideTutorialRunnable(this), 500L);
    }
}
