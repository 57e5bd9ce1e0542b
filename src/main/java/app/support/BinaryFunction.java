package app.support;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments; suspend lambdas of one parameter take their continuation as the
 * second.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
