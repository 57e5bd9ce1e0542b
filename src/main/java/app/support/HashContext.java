package app.support;

/**
 * What a state hash is built with.
 */
public final class HashContext {
    public final Object builder;

    public HashContext(Object builder) {
        this.builder = builder;
    }
}
