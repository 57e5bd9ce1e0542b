package app.support;

import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer.TimeLimitExceededListener;
import java.util.concurrent.Executor;

/**
 * Handles one work item's time limit: when it is exceeded, the stop step runs on the executor and
 * has the scheduler cancel the work.
 */
public final class TimeoutHandler implements TimeLimitExceededListener {
    public final WorkGenerationalId workId;
    public final Executor executor;
    public final Scheduler scheduler;

    public TimeoutHandler(WorkGenerationalId workId, Executor executor, Scheduler scheduler) {
        this.workId = workId;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    @Override
    public void onTimeLimitExceeded(WorkGenerationalId id) {
        executor.execute(new TimeoutHandlerTask(this, 0));
    }

    public void stopWork() {
        scheduler.cancel(workId.getWorkSpecId());
    }
}
