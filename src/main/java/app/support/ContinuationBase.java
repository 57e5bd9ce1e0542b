package app.support;

import kotlin.coroutines.Continuation;

/**
 * A continuation of any value.
 */
public interface ContinuationBase extends Continuation<Object> {
}
