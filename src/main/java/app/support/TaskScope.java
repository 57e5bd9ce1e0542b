package app.support;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine scope that the launcher's suspend lambdas run in.
 */
public interface TaskScope extends CoroutineScope {
}
