/*
 * Stand-in for the tutorial library (not served): what a step tells its listener.
 */
package tutorial;

public interface TutorialListener {
    void onStart(TutorialPosition position);

    void onSkip(TutorialPosition position);

    void onFinish(TutorialPosition position);

    void onNext(TutorialPosition position);
}
