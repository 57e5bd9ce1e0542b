package app.support;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as the launcher's multi-purpose task classes implement it.
 */
public interface Executable extends Function1<Object, Object> {
}
