/*
 * One suspend-lambda class serves two actions, chosen by label. Label 0 posts a PageSourceTask for
 * the owner's page source to that source's dispatcher. Any other label calls refresh on the
 * owner's refresher. invoke builds a fresh instance with the same owner through create and runs
 * its body at once. Both branches return TaskResult.INSTANCE without suspending.
 */
package app.support;

import kotlin.coroutines.Continuation;

public final class PageLoadCoroutine extends ActionBase implements SuspendFunction {
    public final int label;
    public final PageLoadOwner owner;

    public PageLoadCoroutine(PageLoadOwner owner, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new PageLoadCoroutine(this.owner, continuation, 0);
            default:
                // Any label other than 0 becomes 1, and invokeSuspend treats all non-zero labels
                // alike.
                return new PageLoadCoroutine(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Rethrows if the incoming result carries a failure, before any work starts.
                ResultUtils.throwOnFailure(result);
                PageSource source = (PageSource) this.owner.pageSource;
                MessageFormatter.post(source.dispatcher, new PageSourceTask(source, 0));
                return TaskResult.INSTANCE;
            default:
                ResultUtils.throwOnFailure(result);
                ((Refresher) this.owner.refresher).refresh();
                return TaskResult.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object result;
        switch (this.label) {
            case 0:
                ((PageLoadCoroutine) create((CoroutineScopeWrapper) scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
                result = TaskResult.INSTANCE;
                break;
            default:
                ((PageLoadCoroutine) create((CoroutineScopeWrapper) scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
                result = TaskResult.INSTANCE;
                break;
        }
        return result;
    }
}
