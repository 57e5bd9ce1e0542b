package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation that keeps the ContinuationState of its last suspension for the next one.
 * state holds null (none yet), MarkerHolder.PENDING while a suspension has claimed it, the kept
 * ContinuationState, or a Throwable; a resume goes straight to delegate.
 */
public final class DeferredImpl implements Continuation<Object> {
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DeferredImpl.class, Object.class, "state");

    public final Continuation<Object> delegate;
    public volatile Object state;

    public DeferredImpl(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
