package app.support;

/**
 * What a {@link ResultCallback} gets its result from.
 */
public interface ResultSource {
}
