package app.support;

import android.animation.ValueAnimator;

/**
 * Keeps AnimatorScale.scale at the system's animator duration scale.
 */
public final class DurationListener implements ValueAnimator.DurationScaleChangeListener {
    @Override
    public void onChanged(float scale) {
        AnimatorScale.scale = scale;
    }
}
