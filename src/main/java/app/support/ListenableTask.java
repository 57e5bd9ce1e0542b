/*
 * Wraps a PendingFuture as the Future handed out for a TaskCompleter. Both forms of get and the
 * state queries pass straight to delegate, and toString names the completer's tag.
 */
package app.support;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future a TaskCompleter completes. Cancelling it also sets the completer's pendingFuture,
 * which the producer listens to so it can stop its work.
 */
public final class ListenableTask implements Future<Object>, BlockingResult {
    /**
     * Holds the outcome; it is created here, so each task has its own.
     */
    public final PendingFuture delegate = new PendingFuture();
    private final TaskCompleter completer;

    public ListenableTask(TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The completer is told only when this call really cancelled the delegate and a
        // pendingFuture exists; a failed cancel or a null pendingFuture leaves the completer
        // untouched.
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && completer.pendingFuture != null) {
            completer.pendingFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "ListenableTask{tag=" + completer.tag + "}";
    }
}
