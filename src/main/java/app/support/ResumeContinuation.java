/*
 * Continuation frame that stores the value it is resumed with and runs ResumeHandler.execute
 * again, passing itself.
 */
package app.support;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends SuspendFrame {
    public final ResumeHandler parent;
    public int resumeState;
    public Object result;

    public ResumeContinuation(ResumeHandler owner, Continuation prev) {
        super(prev);
        this.parent = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of resumeState and leaves the lower bits unchanged.
        this.resumeState |= Integer.MIN_VALUE;
        return this.parent.execute(this);
    }
}
