/*
 * Tutorial callback that scrolls the activity's RecyclerView, reaching both the list and
 * MainActivity through the GuideTutorialRunnable it is given; that reference is its only state.
 */
package com.example.post.UI.Activities;

import tutorial.TutorialListener;
import tutorial.TutorialPosition;

/**
 * Listener for step 2 of the seven-step tutorial. On start and next it passes
 * guideTarget3.getTop() to recyclerView.smoothScrollToPosition. guideTarget3 must be non-null here.
 */
class GuideTopListener implements TutorialListener {
    final GuideTutorialRunnable guideTutorialRunnable;

    GuideTopListener(GuideTutorialRunnable guideTutorialRunnable) {
        this.guideTutorialRunnable = guideTutorialRunnable;
    }

    @Override
    public void onStart(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(
                this.guideTutorialRunnable.scrollRunnable.activity.guideTarget3.getTop());
    }

    /**
     * Skip and finish do nothing here, so the list stays wherever the last scroll left it.
     */
    @Override
    public void onSkip(TutorialPosition tutorialPosition) {

    }

    @Override
    public void onFinish(TutorialPosition tutorialPosition) {

    }

    @Override
    public void onNext(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(
                this.guideTutorialRunnable.scrollRunnable.activity.guideTarget3.getTop());
    }
}
