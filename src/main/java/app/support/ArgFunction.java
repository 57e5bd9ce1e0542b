package app.support;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments; suspend lambdas of two parameters take their continuation as
 * the third.
 */
public interface ArgFunction extends Function3<Object, Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second, Object third);
}
