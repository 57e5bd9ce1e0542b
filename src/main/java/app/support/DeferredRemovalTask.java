/*
 * Runs when a delay for one work id expires. Under the owner's lock it removes that id's timer
 * entry and then its listener. If both were present, it posts a TimeoutHandlerTask with argument 0
 * to the handler's executor.
 */
package app.support;

import androidx.work.Logger;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer.TimeLimitExceededListener;
import java.util.Objects;

public final class DeferredRemovalTask implements Runnable {
    public final RemovalTimer owner;
    public final WorkGenerationalId taskKey;

    public DeferredRemovalTask(RemovalTimer owner, WorkGenerationalId taskKey) {
        this.owner = owner;
        this.taskKey = taskKey;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            // A null result means the timer entry is already gone, so no listener is looked up or
            // notified.
            if (this.owner.timers.remove(this.taskKey) != null) {
                // Removing the listener under the same lock means a second run for this key finds
                // nothing and fires nothing.
                TimeLimitExceededListener entry = this.owner.listeners.remove(this.taskKey);
                if (entry != null) {
                    // Every listener stored in the map must be a TimeoutHandler; any other type
                    // throws ClassCastException here.
                    TimeoutHandler handler = (TimeoutHandler) entry;
                    Logger logger = Logger.get();
                    Objects.toString(this.taskKey);
                    logger.getClass();
                    handler.executor.execute(new TimeoutHandlerTask(handler, 0));
                }
            } else {
                Logger logger = Logger.get();
                Objects.toString(this.taskKey);
                logger.getClass();
            }
        }
    }
}
