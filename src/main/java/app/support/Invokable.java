package app.support;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function object: each implementation's case picks what dispatch does. As a Kotlin
 * function it can be handed to library calls that take one (such as Koin's definition options).
 */
public interface Invokable extends Function1<Object, Object> {
    Object dispatch(Object arg);

    @Override
    default Object invoke(Object arg) {
        return dispatch(arg);
    }
}
