/*
 * Checks RemoveCallback, the end step of a DragController item animation. The controller here
 * declines every animate call and records each holder reported finished. The callback removes its
 * holder from the map its index selects (1 selects the change map and 0 the remove map in these
 * tests) and reports that holder finished. It reports all animations finished only when none
 * remain in progress. The boolean passed to invoke decides whether the view's alpha and
 * translation are put back.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoveCallbackTest {
    private final List<RecyclerView.ViewHolder> finished = new ArrayList<>();
    /**
     * A one-element array lets the lambda count calls, since Java lambdas capture only effectively
     * final locals.
     */
    private final int[] allFinished = new int[1];

    /**
     * Only onAnimationFinished does anything, so finished lists exactly the holders the callback
     * reported.
     */
    private final DragController animator = new DragController(RuntimeEnvironment.getApplication()) {
        @Override
        public boolean animateRemove(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {
            return false;
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            return false;
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder old, RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            return false;
        }

        @Override
        public void runPendingAnimations() {
        }

        @Override
        public void endAnimation(RecyclerView.ViewHolder item) {
        }

        @Override
        public void endAnimations() {
        }

        @Override
        public void onAnimationFinished(RecyclerView.ViewHolder holder) {
            finished.add(holder);
        }
    };

    private static RecyclerView.ViewHolder holder() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An alpha and translation away from their defaults show whether the callback resets the
        // view.
        view.setAlpha(0.5f);
        view.setTranslationX(12f);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Test
    public void anEndWhileAnotherAnimationRunsReportsOnlyThatItem() {
        RecyclerView.ViewHolder removing = holder();
        RecyclerView.ViewHolder changed = holder();
        ValueAnimator running = ValueAnimator.ofFloat(0f, 1f);
        // A long start delay keeps the animator started but not yet past its delay during the
        // test, so it still counts as in progress.
        running.setStartDelay(10_000);
        running.start();
        animator.removeAnimations.put(removing, running);
        animator.changeAnimations.put(changed, ValueAnimator.ofFloat(0f, 1f));
        // Registers the all-finished listener; the count staying at 0 shows it has not fired.
        animator.isRunning(() -> allFinished[0]++);

        new RemoveCallback(animator, changed, 1).invoke(false);

        assertEquals(List.of(changed), finished);
        assertEquals(0, allFinished[0]);
        assertFalse(animator.changeAnimations.containsKey(changed));
        assertTrue(animator.removeAnimations.containsKey(removing));
        // Not animated: the view keeps what the animation left.
        assertEquals(0.5f, changed.itemView.getAlpha(), 0f);
        // Cancels the delayed animator so it does not outlive the test.
        running.cancel();
    }

    @Test
    public void theLastEndResetsTheViewAndReportsAllFinishedOnce() {
        RecyclerView.ViewHolder removing = holder();
        ValueAnimator ending = ValueAnimator.ofFloat(0f, 1f);
        ending.setStartDelay(10_000);
        ending.start();
        animator.removeAnimations.put(removing, ending);
        animator.isRunning(() -> allFinished[0]++);
        // Ending the animator first leaves nothing in progress, so this callback's end is the last
        // one.
        ending.end();

        new RemoveCallback(animator, removing, 0).invoke(true);

        assertEquals(List.of(removing), finished);
        assertEquals(1, allFinished[0]);
        assertTrue(animator.removeAnimations.isEmpty());
        assertEquals(1f, removing.itemView.getAlpha(), 0f);
        assertEquals(0f, removing.itemView.getTranslationX(), 0f);
    }
}
