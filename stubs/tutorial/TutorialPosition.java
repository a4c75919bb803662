/*
 * Stand-in for the tutorial library (not served): where a step stands, handed to its listener.
 */
package tutorial;

public class TutorialPosition {
    public enum TutorialPlacement { TOP, BOTTOM }

    private final int step;
    private final int steps;

    TutorialPosition(int step, int steps) {
        this.step = step;
        this.steps = steps;
    }

    public boolean isLast() {
        return step == steps - 1;
    }
}
