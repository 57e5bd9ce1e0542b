package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of a suspend function written out by hand: the stdlib's ContinuationImpl, which
 * re-enters invokeSuspend with the value or failure that resumes it and completes its caller's
 * continuation with the result.
 */
public abstract class SuspendFrame extends ContinuationImpl {
    public SuspendFrame(Continuation completion) {
        super(completion);
    }
}
