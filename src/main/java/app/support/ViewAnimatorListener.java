package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final DispatcherTask callback;
    /**
     * Set by a cancel and cleared again at each start, so it describes only the current run.
     */
    public boolean canceled;
    public final AnimationOwner owner;
    public final boolean showing;

    public ViewAnimatorListener(AnimationOwner animationOwner, boolean z, DispatcherTask callback) {
        this.owner = animationOwner;
        this.showing = z;
        this.callback = callback;
    }

    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    public final void onAnimationEnd(Animator animator) {
        AnimationOwner animationOwner = this.owner;
        // Owner state is reset on every end, cancelled or not, so no finished animator stays
        // referenced.
        animationOwner.state = 0;
        animationOwner.animator = null;
        // Android calls onAnimationEnd after onAnimationCancel as well. This guard skips the final
        // visibility and callback for cancelled runs.
        if (!this.canceled) {
            this.owner.viewController.internalSetVisibility(this.showing ? 8 : 4, this.showing);
            DispatcherTask callback = this.callback;
            if (callback != null) {
                callback.execute();
            }
        }
    }

    public final void onAnimationStart(Animator animator) {
        AnimationOwner animationOwner = this.owner;
        // Visibility 0 is applied at start in both directions.
        animationOwner.viewController.internalSetVisibility(0, this.showing);
        AnimationOwner animationOwner2 = this.owner;
        // State is 1 while running and 0 after any end.
        animationOwner2.state = 1;
        animationOwner2.animator = animator;
        this.canceled = false;
    }
}
