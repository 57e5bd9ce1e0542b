package app.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * A suspend call of SearchContinuation's case label on the four values it holds (the hidden-items
 * query: the AppListManager and the ItemRepository; the search: the index's entries, the query, the
 * previous result and the index), run on a background dispatcher as DispatcherTask.execute runs its task.
 */
public final class ResumeHandler {
    public final int label;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ResumeHandler(int label, Object first, Object second, Object third, Object fourth) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public Object execute(Continuation completion) {
        ResumeContinuation frame;
        if (completion instanceof ResumeContinuation && (((ResumeContinuation) completion).resumeState & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) completion;
            frame.resumeState -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, completion);
        }
        switch (frame.resumeState) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                frame.resumeState = 1;
                return BuildersKt.withContext(Dispatchers.getDefault(), new SearchContinuation(this, null, this.label), frame);
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
