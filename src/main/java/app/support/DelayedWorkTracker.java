/*
 * Groups the collaborators used to defer work: a Scheduler, a RunnableScheduler and a Clock. It
 * also holds a map of pending tasks that starts empty. The static block only registers the logger
 * tag.
 */
package app.support;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import java.time.Clock;
import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int DEFAULT_KEY = 0;
    public final Clock alarm;
    public final RunnableScheduler looper;
    /**
     * A raw HashMap, so the key and value types are not checked by the compiler.
     */
    public final HashMap pendingTasks;
    public final Scheduler handlerWrapper;

    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(Scheduler handlerWrapper, RunnableScheduler looper, Clock alarm) {
        this.handlerWrapper = handlerWrapper;
        this.looper = looper;
        this.alarm = alarm;
        this.pendingTasks = new HashMap();
    }
}
