package app.support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs its task on its dispatcher and returns the task's result to the suspended caller.
 */
public final class DispatcherTask {
    public final CoroutineDispatcher dispatcher;
    public final Function0<Object> task;

    public DispatcherTask(CoroutineDispatcher dispatcher, Function0<Object> task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public Object execute(Continuation completion) {
        ResumableCall frame;
        if (completion instanceof ResumableCall && (((ResumableCall) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (ResumableCall) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new ResumableCall(this, completion);
        }
        switch (frame.flags) {
            case 0:
                ResultUtils.throwOnFailure(frame.argument);
                frame.flags = 1;
                return BuildersKt.withContext(this.dispatcher, (scope, continuation) -> this.task.invoke(), frame);
            case 1:
                ResultUtils.throwOnFailure(frame.argument);
                return frame.argument;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Runs the task on its dispatcher without waiting for it, as a callback that wants no result.
     */
    public void execute() {
        MessageFormatter.post(this.dispatcher, this.task::invoke);
    }
}
