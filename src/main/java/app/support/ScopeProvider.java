package app.support;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The scope of work on the main thread: work started from the main thread runs there at once, up
 * to where it first waits, so that what the main thread later waits for is not left queued behind
 * it.
 */
public final class ScopeProvider {
    private ScopeProvider() {
    }

    public static TaskScope mainScope() {
        return new CoroutineScopeWrapper(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }
}
