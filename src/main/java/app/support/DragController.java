/*
 * Animates RecyclerView rows. animateRemove and animateChange queue holders, runPendingAnimations
 * starts them all at once, and two maps track each animator under its holder. Adds, moves and
 * changes between two different holders are reported finished at once and return false, so
 * RecyclerView waits on nothing for them. Each animator's end listener passes its holder to a
 * RemoveCallback with kind 0 for a removal or 1 for a change. endAnimation and endAnimations flush
 * the queues first, so a row still waiting is started and then ended.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's list-item animator: RecyclerView's SimpleItemAnimator holding the remove and
 * change animations under way, each under its item. A removed row fades out; a row changed in
 * place fades back in from half its alpha; each then ends through a RemoveCallback. Rows added or
 * moved, and rows changed into new ones, are finished at once.
 */
public abstract class DragController extends SimpleItemAnimator {
    public final Map<RecyclerView.ViewHolder, Animator> removeAnimations = new HashMap<>();
    public final Map<RecyclerView.ViewHolder, Animator> changeAnimations = new HashMap<>();
    /**
     * These lists hold holders from the animate call until the next runPendingAnimations.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingChanges = new ArrayList<>();

    public DragController(Context context) {
        // The platform's short animation time, in milliseconds, is used for both removals and
        // changes.
        long duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        setRemoveDuration(duration);
        setChangeDuration(duration);
    }

    /**
     * Puts back the alpha and translation an item animation changes.
     */
    public static void resetView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        this.pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Moves are not animated; resetting clears any leftover alpha or translation so the row
        // shows at its laid-out place.
        resetView(holder.itemView);
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        // When old and new holders differ, nothing is animated: the old one is reported finished
        // as old and the new one, if any, as new.
        if (oldHolder != newHolder) {
            dispatchChangeFinished(oldHolder, true);
            if (newHolder != null) {
                dispatchChangeFinished(newHolder, false);
            }
            return false;
        }
        // For an in-place change of one holder, returning true makes RecyclerView call
        // runPendingAnimations later.
        this.pendingChanges.add(oldHolder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : this.pendingRemovals) {
            start(holder, this.removeAnimations, ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0f), getRemoveDuration(), 0);
        }
        for (RecyclerView.ViewHolder holder : this.pendingChanges) {
            // The end alpha is read as the animator is built, so a row at alpha 1 goes from 0.5 to
            // 1.
            start(holder, this.changeAnimations, ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0.5f, holder.itemView.getAlpha()), getChangeDuration(), 1);
        }
        // The queues are cleared after starting, so a second call starts nothing twice.
        this.pendingRemovals.clear();
        this.pendingChanges.clear();
    }

    private void start(RecyclerView.ViewHolder holder, Map<RecyclerView.ViewHolder, Animator> animations, Animator animation, long duration, int kind) {
        // The animator is stored before it starts so that isRunning and endAnimation can find it
        // under its holder.
        animations.put(holder, animation);
        animation.setDuration(duration);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // kind tells RemoveCallback whether the holder came from a removal (0) or a change
                // (1).
                new RemoveCallback(DragController.this, holder, kind).invoke(true);
            }
        });
        animation.start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Flushing first gives a still-queued holder an animator that can then be ended.
        runPendingAnimations();
        // The removal map is checked first, then the change map.
        Animator animation = this.removeAnimations.get(holder);
        if (animation == null) {
            animation = this.changeAnimations.get(holder);
        }
        if (animation != null) {
            animation.end();
        }
    }

    @Override
    public void endAnimations() {
        runPendingAnimations();
        // end() runs the end listener at once, so the loop walks a copy and does not depend on any
        // change made to the maps meanwhile.
        for (Animator animation : new ArrayList<>(this.removeAnimations.values())) {
            animation.end();
        }
        for (Animator animation : new ArrayList<>(this.changeAnimations.values())) {
            animation.end();
        }
    }

    /**
     * Whether a remove or change animation has started and not ended; an animation that is ending
     * no longer counts, though its item is still held.
     */
    @Override
    public boolean isRunning() {
        // isStarted holds from start() until the animator ends.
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
