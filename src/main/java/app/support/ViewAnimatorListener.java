/*
 * Drives an AnimationOwner's visibility and state around one animation. Start shows the view, sets
 * state to 1 and records the animator. End always resets state to 0 and drops the animator, but
 * only an uncancelled run hides the view and runs the callback; it uses GONE when fromUser is set
 * and INVISIBLE otherwise.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final DispatcherTask callback;
    public boolean canceled;
    public final AnimationOwner owner;
    public final boolean fromUser;

    public ViewAnimatorListener(AnimationOwner animationOwner, boolean fromUser, DispatcherTask callback) {
        this.owner = animationOwner;
        this.fromUser = fromUser;
        this.callback = callback;
    }

    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so this flag is what makes that end
        // skip the hiding and the callback.
        this.canceled = true;
    }

    public final void onAnimationEnd(Animator animator) {
        AnimationOwner animationOwner = this.owner;
        animationOwner.state = 0;
        animationOwner.animator = null;
        if (!this.canceled) {
            this.owner.viewController.internalSetVisibility(this.fromUser ? View.GONE : View.INVISIBLE, this.fromUser);
            DispatcherTask callback = this.callback;
            if (callback != null) {
                callback.execute();
            }
        }
    }

    public final void onAnimationStart(Animator animator) {
        AnimationOwner animationOwner = this.owner;
        // VISIBLE is applied at start in both directions.
        animationOwner.viewController.internalSetVisibility(View.VISIBLE, this.fromUser);
        animationOwner.state = 1;
        animationOwner.animator = animator;
        // Cleared on each start so that a cancel from an earlier run of a reused listener does not
        // suppress this one.
        this.canceled = false;
    }
}
