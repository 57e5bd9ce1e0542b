package app.support;

import kotlin.coroutines.CoroutineContext;

/**
 * The scope that the launcher model's suspend lambdas run in.
 */
public final class ModelHolder implements TaskScope {
    public final CoroutineContext context;

    public ModelHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
