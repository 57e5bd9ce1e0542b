package app.support;

/** A one-argument function object: each implementation's case picks what dispatch does. */
public interface Invokable {
    Object dispatch(Object arg);
}
