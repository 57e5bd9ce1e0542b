package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes progress steps in the order they are reported: each a fraction of the whole with the two
 * numbers that go with it.
 */
public final class ProgressListener {
    public final List<Step> steps = new ArrayList<>();

    public void updateProgress(float fraction, int first, int second) {
        this.steps.add(new Step(fraction, first, second));
    }

    public static final class Step {
        public final float fraction;
        public final int first;
        public final int second;

        public Step(float fraction, int first, int second) {
            this.fraction = fraction;
            this.first = first;
            this.second = second;
        }
    }
}
