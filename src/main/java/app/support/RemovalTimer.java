package app.support;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer.TimeLimitExceededListener;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of a work timer: per work id, the removal task that fires at the time limit and the
 * listener told of it, both guarded by lock (WorkManager's WorkTimer keeps these package-private).
 */
public final class RemovalTimer {
    public final Object lock = new Object();
    public final Map<WorkGenerationalId, DeferredRemovalTask> timers = new HashMap<>();
    public final Map<WorkGenerationalId, TimeLimitExceededListener> listeners = new HashMap<>();
}
