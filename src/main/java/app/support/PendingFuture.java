/*
 * Write-once result cell: the first of set, setException or cancel stores its outcome under the
 * listeners lock, opens the latch and runs the listeners waiting then; every later call returns
 * false. get blocks on the latch, then reads the outcome under the same lock and turns a
 * cancellation or failure into the matching exception.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is set once, with a value, a failure or a cancellation; listeners run when it is.
 */
public class PendingFuture implements Future<Object>, BlockingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Also the lock that guards value, failure and cancelled.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    /** Runs listener once this is set; at once if it already is. */
    public void addListener(Runnable listener) {
        synchronized (listeners) {
            // Checked under the lock so a listener cannot slip in after complete has taken its
            // snapshot and be lost; once done, the listener runs on the caller's thread outside
            // the lock.
            if (done.getCount() > 0) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    private boolean complete(Object value, Throwable failure, boolean cancelled) {
        List<Runnable> toRun;
        synchronized (listeners) {
            if (done.getCount() == 0) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            done.countDown();
            // Listeners are copied, then run after the lock is released on the completing thread,
            // so other threads are not held on the lock while they run.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored: cancelling only marks the result, and it returns false
        // once the result is already set.
        return complete(null, null, true);
    }

    @Override
    public boolean isCancelled() {
        synchronized (listeners) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private Object result() throws ExecutionException {
        synchronized (listeners) {
            if (cancelled) {
                throw new CancellationException();
            }
            if (failure != null) {
                throw new ExecutionException(failure);
            }
            return value;
        }
    }
}
