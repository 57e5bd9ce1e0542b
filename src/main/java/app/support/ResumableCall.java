/*
 * Suspend frame that, when resumed, saves the incoming result in argument, sets the sign bit of
 * flags, and calls executor.execute again with itself.
 */
package app.support;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends SuspendFrame
{
    public final DispatcherTask executor;
    public Object argument;
    public int flags;
    
    public ResumableCall(final DispatcherTask executor, final Continuation completion) {
        super(completion);
        this.executor = executor;
    }
    
    @Override
    public final Object invokeSuspend(final Object argument) {
        this.argument = argument;
        // OR-ing in the sign bit keeps all other flag bits as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.executor.execute(this);
    }
}
