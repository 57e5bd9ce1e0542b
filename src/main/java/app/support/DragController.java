package app.support;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher's list-item animator: RecyclerView's SimpleItemAnimator holding the remove and
 * change animations under way, each under its item.
 */
public abstract class DragController extends SimpleItemAnimator {
    public final Map<RecyclerView.ViewHolder, Animator> removeAnimations = new HashMap<>();
    public final Map<RecyclerView.ViewHolder, Animator> changeAnimations = new HashMap<>();

    /**
     * Puts back the alpha and translation an item animation changes.
     */
    public static void resetView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /**
     * Whether a remove or change animation has started and not ended; an animation that is ending
     * no longer counts, though its item is still held.
     */
    @Override
    public boolean isRunning() {
        for (Animator animation : this.removeAnimations.values()) {
            if (animation.isStarted()) {
                return true;
            }
        }
        for (Animator animation : this.changeAnimations.values()) {
            if (animation.isStarted()) {
                return true;
            }
        }
        return false;
    }
}
