package com.example.post.UI.Activities;

import tutorial.TutorialListener;
import tutorial.TutorialPosition;

/**
 * Listener for the final step of the seven-step tutorial. Start, skip, finish and next all pass 0
 * to recyclerView.smoothScrollToPosition, so the end state is the same however the step ends.
 */
class GuideResetListener implements TutorialListener {
    final GuideTutorialRunnable guideTutorialRunnable;

    GuideResetListener(GuideTutorialRunnable guideTutorialRunnable) {
        this.guideTutorialRunnable = guideTutorialRunnable;
    }

    @Override
    public void onStart(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onSkip(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onFinish(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onNext(TutorialPosition tutorialPosition) {
        this.guideTutorialRunnable.scrollRunnable.recyclerView.smoothScrollToPosition(0);
    }
}
