package app.support;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The scope of work on the main thread.
 */
public final class ScopeProvider {
    private ScopeProvider() {
    }

    public static TaskScope mainScope() {
        return new CoroutineScopeWrapper(CoroutineScopeKt.MainScope().getCoroutineContext());
    }
}
