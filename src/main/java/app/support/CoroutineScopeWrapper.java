/*
 * Holds the coroutine context it is built with and gives that same context back, unchanged, as the
 * scope's context.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

/**
 * A TaskScope over a coroutine context.
 */
public final class CoroutineScopeWrapper implements TaskScope {
    public final CoroutineContext context;

    public CoroutineScopeWrapper(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
