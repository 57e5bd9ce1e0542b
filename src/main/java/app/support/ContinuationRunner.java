package app.support;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs one background job (a suspend lambda such as a SearchContinuation case) on the I/O
 * dispatcher, and then logs under the tag that the named source's job is done.
 */
public final class ContinuationRunner {
    public final SuspendFunction job;

    public ContinuationRunner(SuspendFunction job) {
        this.job = job;
    }

    /**
     * Suspends the caller until the job is done and returns its result; a failure comes back as
     * the job's exception.
     */
    public static Object invoke(ContinuationRunner owner, String sourceName, String tag, Continuation completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(owner, completion);
        }
        Object result;
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                frame.sourceName = sourceName;
                frame.tag = tag;
                frame.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), owner.job, frame);
                if (result == SuspendState.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                result = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Log.d(frame.tag, frame.sourceName + " done");
        return result;
    }
}
