/*
 * Holds a TaskScheduler and two sets of keys, pending and scheduled, which both start empty.
 */
package app.support;

import java.util.HashSet;

public final class TaskRegistry {
    public final HashSet pendingKeys = new HashSet();
    public final HashSet scheduledKeys = new HashSet();
    public final TaskScheduler scheduler;

    public TaskRegistry(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
