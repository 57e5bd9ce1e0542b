package app.support;

import java.util.Objects;

public final class DeferredRemovalTask implements Runnable {
    public final RemovalTimer owner;
    public final TaskKey taskKey;

    public DeferredRemovalTask(RemovalTimer owner, TaskKey taskKey) {
        this.owner = owner;
        this.taskKey = taskKey;
    }

    @Override
    public final void run() {
        // The timer and listener removals happen under owner.lock, so other code holding the same
        // lock sees both entries or neither.
        synchronized (this.owner.lock) {
            // A key already removed from timers makes this run a no-op apart from the calls below.
            if (((DeferredRemovalTask) this.owner.timers.remove(this.taskKey)) != null) {
                TimeoutListener entry = (TimeoutListener) this.owner.listeners.remove(this.taskKey);
                if (entry != null) {
                    // Every listener stored under a key must be a TimeoutHandler, or this cast
                    // throws.
                    TimeoutHandler handler = (TimeoutHandler) entry;
                    ShortcutTypes shortcutTypes = ShortcutTypes.getInstance();
                    Objects.toString(this.taskKey);
                    shortcutTypes.getClass();
                    // The handler's work is queued on its executor rather than run inline while
                    // the lock is held.
                    handler.executor.execute(new TimeoutHandlerTask(handler, 0));
                }
            } else {
                ShortcutTypes shortcutTypes = ShortcutTypes.getInstance();
                Objects.toString(this.taskKey);
                shortcutTypes.getClass();
            }
        }
    }
}
