package app.support;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends ContinuationBase2
{
    public final Executor2 executor;
    public Object argument;
    public int flags;
    
    public ResumableCall(final Executor2 executor, final Continuation continuationBase2) {
        super(continuationBase2);
        this.executor = executor;
    }
    
    @Override
    public final Object invokeSuspend(final Object argument) {
        this.argument = argument;
        // Sets only the sign bit of flags and leaves the other bits as they are, before the
        // executor runs this call.
        this.flags |= Integer.MIN_VALUE;
        return this.executor.execute(this);
    }
}
