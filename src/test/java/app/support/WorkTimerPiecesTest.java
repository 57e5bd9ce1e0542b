package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The copies of WorkManager's timer pieces: the time-limit runnable and the delayed-work tracker.
 */
public class WorkTimerPiecesTest {
    private final List<String> cancelled = new ArrayList<>();
    private final Scheduler scheduler = new Scheduler() {
        @Override
        public void schedule(WorkSpec... workSpecs) {
        }

        @Override
        public void cancel(String workSpecId) {
            cancelled.add(workSpecId);
        }

        @Override
        public boolean hasLimitedSchedulingSlots() {
            return false;
        }
    };

    @Test
    public void expiredTimerRemovesBothEntriesAndQueuesTheStop() {
        List<Runnable> queued = new ArrayList<>();
        RemovalTimer timer = new RemovalTimer();
        WorkGenerationalId id = new WorkGenerationalId("work-1", 0);
        timer.timers.put(id, new DeferredRemovalTask(timer, id));
        timer.listeners.put(id, new TimeoutHandler(id, queued::add, scheduler));

        // Another object with the same id finds the entries.
        new DeferredRemovalTask(timer, new WorkGenerationalId("work-1", 0)).run();
        assertTrue(timer.timers.isEmpty());
        assertTrue(timer.listeners.isEmpty());
        assertEquals(1, queued.size());
        assertTrue(cancelled.isEmpty());
        queued.get(0).run();
        assertEquals(List.of("work-1"), cancelled);
    }

    @Test
    public void timerAlreadyStoppedLeavesTheListener() {
        List<Runnable> queued = new ArrayList<>();
        RemovalTimer timer = new RemovalTimer();
        WorkGenerationalId id = new WorkGenerationalId("work-2", 1);
        TimeoutHandler handler = new TimeoutHandler(id, queued::add, scheduler);
        timer.listeners.put(id, handler);

        new DeferredRemovalTask(timer, id).run();
        assertSame(handler, timer.listeners.get(id));
        assertTrue(queued.isEmpty());
    }
}
