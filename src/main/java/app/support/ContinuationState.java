package app.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

/**
 * One suspension of a continuation: mode 1 is a single use, mode 2 one that its DeferredImpl keeps
 * for the next suspension. owner holds PendingState.INSTANCE until the suspension is resumed, then
 * what it was resumed with (a CompletedContinuation among others); decision holds the resume
 * decision and index word, 536870911 when undecided. parentHandle, when set, ties the suspension
 * to its parent job.
 */
public final class ContinuationState {
    public static final AtomicReferenceFieldUpdater ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ContinuationState.class, Object.class, "owner");
    public static final AtomicIntegerFieldUpdater decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ContinuationState.class, "decision");

    public final int mode;
    public final Continuation delegate;
    public volatile Object owner = PendingState.INSTANCE;
    public volatile int decision = 536870911;
    public volatile DisposableHandle parentHandle;

    public ContinuationState(int mode, Continuation delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Detaches the suspension from its parent job, so that it is not cancelled with it.
     */
    public void release() {
        DisposableHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = NonDisposableHandle.INSTANCE;
        }
    }
}
