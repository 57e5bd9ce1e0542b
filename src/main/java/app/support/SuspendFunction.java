package app.support;

import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of one parameter: invoke takes it and the continuation.
 */
public interface SuspendFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
