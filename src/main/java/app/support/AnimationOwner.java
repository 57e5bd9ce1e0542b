package app.support;

import android.animation.Animator;

import com.google.android.material.internal.VisibilityAwareImageButton;

/**
 * The show and hide animation state of a floating button: state is 1 while its animator runs and 0
 * otherwise.
 */
public final class AnimationOwner {
    public final VisibilityAwareImageButton viewController;
    public int state;
    public Animator animator;

    public AnimationOwner(VisibilityAwareImageButton viewController) {
        this.viewController = viewController;
    }
}
