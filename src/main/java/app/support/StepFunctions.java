/*
 * Ramp helpers that fade a gradient stop in and out along one coordinate.
 */
package app.support;

import androidx.core.math.MathUtils;

public final class StepFunctions {

    public static final float edgeCoverage(StepFunctions stepFunctions, GradientStop gradientStop, float x) {
        stepFunctions.getClass();
        gradientStop.getClass();
        // With fadeInEnd 0.2, fadeOutStart 0.8, fadeOutEnd 1 and x 0.1, this is min(0.5, 1) = 0.5.
        return Math.min(linearStep(0.0f, gradientStop.fadeInEnd, x), 1.0f - linearStep(gradientStop.fadeOutStart, gradientStop.fadeOutEnd, x));
    }

    public static float linearStep(float edge0, float edge1, float x) {
        // Equal edges would divide by zero, so a hard step is used instead, and x exactly on the
        // edge gives 0.
        if (edge0 == edge1) {
            return x > edge0 ? 1.0f : 0.0f;
        }
        // For edge0=2, edge1=4, x=3 the result is 0.5. Reversed bounds also work.
        return (MathUtils.clamp(x, Math.min(edge0, edge1), Math.max(edge0, edge1)) - edge0) / (edge1 - edge0);
    }
}
