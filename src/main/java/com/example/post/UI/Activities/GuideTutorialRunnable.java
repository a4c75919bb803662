/*
 * Builds and starts the first-run tutorial after ScrollGuideRunnable posts it, reaching the
 * activity, its guide target views and the list through the ScrollGuideRunnable it holds. run
 * first scrolls the list to its first item, then chooses by which targets are null: with
 * guideTarget3 and guideTarget4 both set, it shows seven steps if guideTarget1 is also set and
 * nothing if it is not; with either of them null, it shows five steps. Steps 2 and 7 of the
 * seven-step path carry GuideTopListener and GuideResetListener, which scroll the same list
 * through this object's scrollRunnable field. Every step uses the same background, white text, and
 * title and description sizes 12 and 10.
 */
package com.example.post.UI.Activities;

import android.graphics.Color;

import com.apppost.codein.R;

import tutorial.TutorialBuilder;
import tutorial.TutorialPosition;
import tutorial.TutorialSequence;

class GuideTutorialRunnable implements Runnable {
    /**
     * Package-visible because both listeners reach activity and recyclerView through this field.
     */
    final ScrollGuideRunnable scrollRunnable;

    GuideTutorialRunnable(ScrollGuideRunnable scrollGuideRunnable) {
        this.scrollRunnable = scrollGuideRunnable;
    }

    @Override
    public void run() {
        // Runs before any step is built; in the seven-step path, the last step scrolls back to
        // item 0 again on each of its callbacks.
        this.scrollRunnable.recyclerView.smoothScrollToPosition(0);
        // Seven steps need both guideTarget3 and guideTarget4; if either is null, the five-step
        // sequence in the else branch runs instead, and it never targets those two views.
        if (scrollRunnable.activity.guideTarget3 != null &&
                scrollRunnable.activity.guideTarget4 != null) {
            // If guideTarget1 is null here, run ends without starting any tutorial.
            if (scrollRunnable.activity.guideTarget1 != null) {
                if (scrollRunnable.activity.guideTarget1 != null &&
                        scrollRunnable.activity.guideTarget4 != null) {

                    // No setPosition call, so this step gets whatever placement TutorialBuilder
                    // uses by default; only steps 2 and 3 ask for TOP.
                    TutorialBuilder intro1 = new TutorialBuilder(scrollRunnable.activity)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 1 \u0627\u0632 7")
                            .setDescription("\u0647\u0631 \u06cc\u06a9 \u0627\u0632 \u0627\u06cc\u0646 \u0645\u0648\u0627\u0631\u062f \u0628\u0631\u0627\u06cc \u0634\u0631\u06a9\u062a " +
                                    "\u0645\u062a\u0641\u0627\u0648\u062a\u06cc \u06a9\u0627\u0631\u0628\u0631\u062f \u0647\u0633\u062a\u0646\u062f \u06a9\u0647 " +
                                    "\u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0622\u0646\u0647\u0627 " +
                                    "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f " +
                                    "\u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0627 \u0644\u0645\u0633 " +
                                    "\u0637\u0648\u0644\u0627\u0646\u06cc \u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 " +
                                    "\u0645\u0648\u0631\u062f \u0646\u06cc\u0632 \u0627\u0632 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0622\u0646 " +
                                    "\u0645\u0637\u0644\u0639 \u0634\u0648\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.guideTarget1);

                    // Attaches GuideTopListener, which scrolls the list when this step starts and
                    // again when the user moves past it.
                    TutorialBuilder intro2 = new TutorialBuilder(scrollRunnable.activity)
                            .setPosition(TutorialPosition.TutorialPlacement.TOP)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 2 \u0627\u0632 7")
                            .setDescription("\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u0627\u06cc " +
                                    "\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a " +
                                    "\u0647\u0631 \u0645\u0648\u0631\u062f \u0627\u0632 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 " +
                                    "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.guideTarget2)
                            .setListener(new GuideTopListener(this));

                    // Targets guideTarget3, the same view whose top edge GuideTopListener reads
                    // while step 2 is showing.
                    TutorialBuilder intro3 = new TutorialBuilder(scrollRunnable.activity)
                            .setPosition(TutorialPosition.TutorialPlacement.TOP)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 3 \u0627\u0632 7")
                            .setDescription("\u0628\u0631\u0627\u06cc \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634 \u0647\u0631 \u06cc\u06a9 \u0627\u0632 " +
                                    "\u0634\u0631\u06a9\u062a \u0647\u0627\u06cc \u067e\u0633\u062a\u06cc " +
                                    "\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 " +
                                    "\u0628\u0631 \u0631\u0648\u06cc \u0645\u0648\u0631\u062f \u062f\u0644\u062e\u0648\u0627\u0647 " +
                                    "\u067e\u06cc\u0648\u0646\u062f \u0631\u0627 \u0628\u0627\u0632 \u0646\u0645\u0627\u06cc\u06cc\u062f " +
                                    "\u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0627 \u0644\u0645\u0633 \u0637\u0648\u0644\u0627\u0646\u06cc " +
                                    "\u0628\u0631 \u0631\u0648\u06cc \u0647\u0631 \u0645\u0648\u0631\u062f \u0646\u06cc\u0632 " +
                                    "\u0627\u0632 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0622\u0646 \u0645\u0637\u0644\u0639 \u0634\u0648\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.guideTarget3);

                    // Targets guideTarget4, the other view the outer condition requires to be
                    // non-null.
                    TutorialBuilder intro4 = new TutorialBuilder(scrollRunnable.activity)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 4 \u0627\u0632 7")
                            .setDescription("\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u0627\u06cc " +
                                    "\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a " +
                                    "\u0647\u0631 \u0645\u0648\u0631\u062f \u0627\u0632 \u0627\u06cc\u0646 " +
                                    "\u06af\u0632\u06cc\u0646\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 " +
                                    "\u0646\u0645\u0627\u06cc\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.guideTarget4);

                    // The target is the bottom bar's save-code item view, looked up by id while
                    // the step is built; setupViews removes only the store item, so this id is
                    // still in the menu.
                    TutorialBuilder intro5 = new TutorialBuilder(scrollRunnable.activity)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 5 \u0627\u0632 7")
                            .setDescription("\u0628\u0631\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647 " +
                                    "\u06a9\u0631\u062f\u0646 \u06a9\u062f\u0647\u0627\u06cc " +
                                    "\u062e\u0648\u062f \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f " +
                                    "\u0627\u0632 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 " +
                                    "\u0646\u0645\u0627\u06cc\u06cc\u062f \u0648 \u062f\u0631 " +
                                    "\u0645\u0648\u0627\u0642\u0639 \u0646\u06cc\u0627\u0632 " +
                                    "\u0627\u0632 \u0622\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 " +
                                    "\u0646\u0645\u0627\u06cc\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.bottomNavigation.findViewById(R.id.navigation_save_code));

                    // Same lookup for the questions item of the bottom bar.
                    TutorialBuilder intro6 = new TutorialBuilder(scrollRunnable.activity)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 6 \u0627\u0632 7")
                            .setDescription("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 " +
                                    "\u0633\u0648\u0627\u0644\u0627\u062a \u0645\u062a\u062f\u0627\u0648\u0644 " +
                                    "\u0627\u0632 \u0627\u06cc\u0646 \u0628\u062e\u0634 " +
                                    "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.bottomNavigation.findViewById(R.id.navigation_questions));

                    // The last step targets insLoadingView, whose click opens the app guide page
                    // in setupGuide; GuideResetListener returns the list to its first item.
                    TutorialBuilder intro7 = new TutorialBuilder(scrollRunnable.activity)
                            .setTitle("\u0622\u0645\u0648\u0632\u0634 7 \u0627\u0632 7")
                            .setDescription("\u0648 \u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 " +
                                    "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0628\u06cc\u0634\u062a\u0631 " +
                                    "\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631 \u0631\u0648\u06cc " +
                                    "\u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u06a9\u0644\u06cc\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f")
                            .setBackgroundColor(Color.parseColor("#F3414141"))
                            .setTextColor(Color.WHITE)
                            .setTitleTextSize(12)
                            .setDescriptionTextSize(10)
                            .setTarget(scrollRunnable.activity.insLoadingView)
                            .setListener(new GuideResetListener(this));

                    // Steps are added in their numbered order, then start is called once all seven
                    // are in place.
                    final TutorialSequence tutorialSequence = new TutorialSequence();
                    tutorialSequence.add(intro1);
                    tutorialSequence.add(intro2);
                    tutorialSequence.add(intro3);
                    tutorialSequence.add(intro4);
                    tutorialSequence.add(intro5);
                    tutorialSequence.add(intro6);
                    tutorialSequence.add(intro7);
                    tutorialSequence.start();
                }
            }
        } else {
            // Five-step fallback: it has no steps for guideTarget3 or guideTarget4 and no
            // listeners, so the list is not scrolled during this tour; guideTarget1 and
            // guideTarget2 are passed as they are, without a null check here.
            TutorialBuilder intro1 = new TutorialBuilder(scrollRunnable.activity)
                    .setTitle("آموزش 1 از 5")
                    .setDescription("هر یک از این موارد برای شرکت متفاوتی کاربرد هستند که شما میتوانید از آنها استفاده نمایید " +
                            "همچنین با لمس طولانی بر روی هر مورد نیز از توضیحات آن مطلع شوید")
                    .setBackgroundColor(Color.parseColor("#F3414141"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setTarget(scrollRunnable.activity.guideTarget1);

            // The only step in the fallback that sets TOP placement.
            TutorialBuilder intro2 = new TutorialBuilder(scrollRunnable.activity)
                    .setPosition(TutorialPosition.TutorialPlacement.TOP)
                    .setTitle("آموزش 2 از 5")
                    .setDescription("میتوانید برای باز کردن توضیحات هر مورد از این گزینه استفاده نمایید")
                    .setBackgroundColor(Color.parseColor("#F3414141"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setTarget(scrollRunnable.activity.guideTarget2);

            // Steps 3 to 5 of the fallback use the same targets as steps 5 to 7 of the seven-step
            // path: save-code item, questions item, then insLoadingView.
            TutorialBuilder intro3 = new TutorialBuilder(scrollRunnable.activity)
                    .setTitle("آموزش 3 از 5")
                    .setDescription("برای ذخیره کردن کدهای خود میتوانید از این بخش استفاده نمایید و در " +
                            "مواقع نیاز از آن استفاده نمایید")
                    .setBackgroundColor(Color.parseColor("#F3414141"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setTarget(scrollRunnable.activity.bottomNavigation.findViewById(R.id.navigation_save_code));

            TutorialBuilder intro4 = new TutorialBuilder(scrollRunnable.activity)
                    .setTitle("آموزش 4 از 5")
                    .setDescription("برای مشاهده سوالات متداول از این بخش استفاده نمایید")
                    .setBackgroundColor(Color.parseColor("#F3414141"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setTarget(scrollRunnable.activity.bottomNavigation.findViewById(R.id.navigation_questions));

            TutorialBuilder intro5 = new TutorialBuilder(scrollRunnable.activity)
                    .setTitle("آموزش 5 از 5")
                    .setDescription("و برای مشاهده راهنمای بیشتر میتوانید بر روی این گزینه کلیک نمایید")
                    .setBackgroundColor(Color.parseColor("#F3414141"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setTarget(scrollRunnable.activity.insLoadingView);

            // Same pattern as the seven-step branch: add in order, then start.
            final TutorialSequence tutorialSequence = new TutorialSequence();
            tutorialSequence.add(intro1);
            tutorialSequence.add(intro2);
            tutorialSequence.add(intro3);
            tutorialSequence.add(intro4);
            tutorialSequence.add(intro5);
            tutorialSequence.start();
        }
    }
}
