package app.support;

import kotlin.coroutines.Continuation;

/**
 * Continuation frame that stores the resume value and re-enters ContinuationRunner.invoke with
 * itself.
 */
public final class SuspendingContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final ContinuationRunner owner;
    public String sourceName;
    public String tag;

    public SuspendingContinuation(ContinuationRunner owner, Continuation continuationFrame) {
        super(continuationFrame);
        this.owner = owner;
    }

    // Stores the resumed value, flags the frame as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the other bits of label unchanged.
        this.label |= Integer.MIN_VALUE;

        return ContinuationRunner.invoke(this.owner, null, null, this);
    }
}
