package app.support;

import kotlinx.coroutines.BuildersKt;

/**
 * Case 17: hands the callback the manager's items of one user, on the background dispatcher.
 */
public final class AsyncDispatcher {
    public final int caseId;
    public final AppListManager manager;

    public AsyncDispatcher(int caseId, AppListManager manager) {
        this.caseId = caseId;
        this.manager = manager;
    }

    public Object dispatch(int userId, Invokable callback, SuspendFrame continuation) {
        return BuildersKt.withContext(BackgroundDispatcher.instance,
                (scope, completion) -> callback.dispatch(this.manager.getItemsForUser(new UserSpec((long) userId))), continuation);
    }
}
