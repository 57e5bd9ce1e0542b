package app.support;

import kotlinx.coroutines.Job;

/**
 * Work under way that can be stopped: a coroutine's job.
 */
public final class Cancellable {
    public final Job job;

    public Cancellable(Job job) {
        this.job = job;
    }

    public void cancel() {
        this.job.cancel(null);
    }
}
