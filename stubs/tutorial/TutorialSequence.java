/*
 * Stand-in for the tutorial library (not served): steps shown one after another, each until it is
 * tapped; a skip ends the sequence.
 */
package tutorial;

import java.util.ArrayList;
import java.util.List;

public class TutorialSequence {
    private final List<TutorialBuilder> steps = new ArrayList<>();

    public TutorialSequence add(TutorialBuilder step) {
        steps.add(step);
        return this;
    }

    public void start() {
        showFrom(0);
    }

    private void showFrom(int index) {
        if (index < steps.size()) {
            steps.get(index).display(new TutorialPosition(index, steps.size()), () -> showFrom(index + 1));
        }
    }
}
