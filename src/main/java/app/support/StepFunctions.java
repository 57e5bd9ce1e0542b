package app.support;

import androidx.core.math.MathUtils;

public final class StepFunctions {

    public static final float edgeCoverage(StepFunctions stepFunctions, GradientStop gradientStop, float f) {
        stepFunctions.getClass();
        gradientStop.getClass();
        // Coverage is the smaller of the fade-in ramp and the inverted fade-out ramp.
        return Math.min(linearStep(0.0f, gradientStop.fadeInEnd, f), 1.0f - linearStep(gradientStop.fadeOutStart, gradientStop.fadeOutEnd, f));
    }

    public static float linearStep(float f, float f2, float f3) {
        if (f == f2) {
            return f3 > f ? 1.0f : 0.0f;
        }
        // For f=2, f2=4, f3=3 the result is 0.5. Reversed bounds also work.
        return (MathUtils.clamp(f3, Math.min(f, f2), Math.max(f, f2)) - f) / (f2 - f);
    }
}
