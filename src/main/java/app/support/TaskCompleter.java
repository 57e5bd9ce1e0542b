package app.support;

/**
 * Completes the ListenableTask it is linked to. pendingFuture is set when the task is cancelled;
 * tag names the work in the task's toString.
 */
public final class TaskCompleter {
    public PendingFuture pendingFuture;
    public ListenableTask task;
    public Object tag;

    public boolean set(Object value) {
        return task.delegate.set(value);
    }

    public boolean setException(Throwable failure) {
        return task.delegate.setException(failure);
    }
}
