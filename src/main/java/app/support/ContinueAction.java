package app.support;

import kotlin.coroutines.Continuation;

/**
 * The icon-style dialog's Continue: sets the flag that its host reads when the dialog closes. The
 * completion is given as none; the label is kept as the action's id.
 */
public final class ContinueAction implements Executable {
    public final FlagValue flag;
    public final int id;

    public ContinueAction(FlagValue flag, Continuation completion, int id) {
        this.flag = flag;
        this.id = id;
    }

    @Override
    public Object invoke(Object dialog) {
        this.flag.value = true;
        return TaskResult.INSTANCE;
    }
}
