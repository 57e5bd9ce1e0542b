package app.support;

import kotlin.coroutines.Continuation;

/**
 * Case 28: loads the manager's items again from its database (LoadConfig.read) and drops its
 * sorted list, so the next one is sorted from the new items.
 */
public final class LoadTask extends ActionBase implements SuspendFunction {
    public final AppListManager manager;
    public final int label;

    public LoadTask(AppListManager manager, Continuation completion, int label) {
        super(2, completion);
        this.manager = manager;
        this.label = label;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        this.manager.initialize(LoadConfig.read(this.manager.database));
        this.manager.invalidateSortedCache();
        return TaskResult.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LoadTask) create((Continuation) completion, scope)).invokeSuspend(TaskResult.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LoadTask(this.manager, completion, this.label);
    }
}
